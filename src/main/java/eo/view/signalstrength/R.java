package eo.view.signalstrength;

/**
 * Convenience class that offers constants for referencing to resources provided by the library.
 */
public final class R {

    private R() {
    }

    public static final class attr {
        public static final int signalStrengthColor = 2130969260;

        public static final int signalStrengthLevel = 2130969261;

        public static final int signalStrengthStyle = 2130969262;

        public static final int signalStrengthTheme = 2130969263;

        private attr() {
        }
    }

    public static final class array {
        public static final int signal_strength_rounded_shape_points = 2130903040;

        public static final int signal_strength_sharp_shape_points = 2130903041;

        private array() {
        }
    }

    public static final class fraction {
        public static final int signal_strength_aspect_ratio = 2131361792;

        private fraction() {
        }
    }

    public static final class dimen {
        public static final int signal_strength_intrinsic_size = 2131165529;

        private dimen() {
        }
    }

    public static final class id {
        public static final int rounded = 2131427702;

        public static final int sharp = 2131427732;

        private id() {
        }
    }

    public static final class styleable {
        public static final int SignalStrengthView_signalStrengthColor = 0;

        public static final int SignalStrengthView_signalStrengthLevel = 1;

        public static final int SignalStrengthView_signalStrengthTheme = 2;

        public static final int[] SignalStrengthView = {2130969260, 2130969261, 2130969263};

        private styleable() {
        }
    }

    public static final class style {
        public static final int Widget_SignalStrength = 2131952334;

        private style() {
        }
    }
}
