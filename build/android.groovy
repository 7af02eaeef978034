// Runs in the initialize phase: Maven puts no AAR on a class path, so each AAR is unpacked, its
// classes.jar (and libs/*.jar) joins the resolved artifacts with the AAR's scope, and aapt builds
// R for the app, for app.vpn.freevpnmaster and for each library, plus the resource package that
// Robolectric loads through com/android/tools/test_config.properties.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def genR = new File(target, 'generated-sources/r')
def resApk = new File(target, 'resources.ap_')
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs() } else {
                out.parentFile.mkdirs()
                out.withOutputStream { os -> z.getInputStream(e).withCloseable { os << it } }
            }
        }
    }
}

// aapt v1 can't read some newer library resource forms.
def rewriteRes = { File res ->
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        def fixed = text
        if (f.parentFile.name.startsWith('values')) {
            fixed = fixed.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    .replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                    .replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
                    .replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
        } else {
            fixed = fixed.replace('@id/', '@+id/')
        }
        if (fixed != text) f.write(fixed, 'UTF-8')
    }
}

def artifacts = new LinkedHashSet(project.artifacts)
def resDirs = []
def packages = ['app.vpn.freevpnmaster']
project.artifacts.findAll { it.type == 'aar' }.each { aar ->
    def dir = new File(aarRoot, "${aar.groupId}-${aar.artifactId}-${aar.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        unzip(aar.file, dir)
        def res = new File(dir, 'res')
        if (res.directory) rewriteRes(res)
    }
    def jars = [new File(dir, 'classes.jar')]
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jars << it }
    jars.findAll { it.exists() }.eachWithIndex { jar, i ->
        def handler = new DefaultArtifactHandler('jar')
        handler.addedToClasspath = true
        def classes = new DefaultArtifact(aar.groupId, aar.artifactId, aar.version, aar.scope, 'jar',
                i == 0 ? 'aar-classes' : "aar-lib$i", handler)
        classes.file = jar
        artifacts << classes
    }
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)
    if (pkg.find()) packages << pkg.group(1)
    if (new File(dir, 'res').directory) resDirs << new File(dir, 'res')
}
project.resolvedArtifacts = artifacts

genR.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', project.properties['android.framework.res'],
           '-S', new File(project.basedir, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['--extra-packages', packages.unique().join(':'), '-J', genR.path, '-F', resApk.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")
project.addCompileSourceRoot(genR.path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)

def testConfig = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${resApk.absolutePath}
android_custom_package=com.valtavo.freevpnmaster
"""
