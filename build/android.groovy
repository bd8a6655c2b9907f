// Android build steps for a plain Maven build (no Android SDK, no Gradle).
// Run by gmavenplus-plugin in generate-sources, after Maven has resolved the test-scope
// dependency graph. Bound variables: project, session, log.
//
//  1. Unpack every resolved AAR to target/aar/<g>__<a>__<v>/ and make Maven see the AAR's
//     classes.jar (and libs/*.jar) instead of the .aar: compile and test class paths then
//     contain the AAR classes (kotlinc, javac and surefire all read project.artifacts).
//  2. Copy each AAR's res/ into target/android/aar-res/, rewriting what Debian's aapt (v1,
//     Android 10) cannot compile (aapt2-only syntax, API>29 framework references).
//  3. Merge the app manifest with the AARs' manifests (simple merge: application children by android:name).
//  4. aapt package: app res + AAR res (overlays) -> target/android/resources.ap_ + R.txt.
//  5. Generate R.java for the app package (all symbols) and for every AAR package (the
//     symbols listed in that AAR's R.txt) with the final ids from aapt's R.txt.
//  6. Write com/android/tools/test_config.properties for Robolectric.

import groovy.xml.XmlSlurper
import groovy.xml.XmlUtil
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.w3c.dom.Element

def props = project.properties
def appPackage = props['android.package']
def frameworkRes = new File(props['android.frameworkRes'])
def aaptExe = props['android.aapt'] ?: 'aapt'
def basedir = project.basedir
def target = new File(project.build.directory)
def androidOut = new File(target, 'android')
def aarRoot = new File(target, 'aar')
def rSrcDir = new File(target, 'generated-sources/android-r')
def testCfgDir = new File(target, 'generated-test-resources/android')
def appManifest = new File(basedir, 'src/main/AndroidManifest.xml')
def appRes = new File(basedir, 'src/main/res')
def appAssets = new File(basedir, 'src/main/assets')

if (!frameworkRes.isFile()) {
    throw new IllegalStateException("${frameworkRes} not found: install Debian's android-framework-res (bash .ci/setup-android-tools.sh)")
}

def run = { List<String> cmd, File dir = basedir ->
    def pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
    Process p
    try { p = pb.start() } catch (IOException e) {
        throw new IllegalStateException("cannot run ${cmd[0]}: install Debian's aapt (bash .ci/setup-android-tools.sh)", e)
    }
    def out = p.inputStream.getText('UTF-8')
    int rc = p.waitFor()
    [rc, out]
}

// ---------------------------------------------------------------- 0. Staged sources
// src/main/java with stubs/java, and src/test/java, are copied to target/staged-src and
// target/staged-test, less the paths listed in the POM property staged.excludes (a path ending in /
// leaves out a whole folder); kotlinc and javac read the copies. -Dstaged.also="a/ b/" takes
// listed paths back in for one build.
def stagedSrc = new File(target, 'staged-src')
def stagedTest = new File(target, 'staged-test')
def also = (session.userProperties['staged.also'] ?: '').split(/\s+/).findAll { it }
def excludes = (props['staged.excludes'] ?: '').split(/\s+/).findAll { it && !(it in also) }
new File(target, 'classes').deleteDir(); new File(target, 'test-classes').deleteDir()
def stage = { List<String> roots, File out ->
    out.deleteDir(); out.mkdirs()
    roots.each { root ->
        def rootDir = new File(basedir, root)
        if (!rootDir.isDirectory()) return
        rootDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            def rel = rootDir.toPath().relativize(f.toPath()).toString().replace('\\', '/')
            if (excludes.any { e -> e.endsWith('/') ? rel.startsWith(e) : rel == e }) return
            def dest = new File(out, rel); dest.parentFile.mkdirs(); dest.bytes = f.bytes
        }
    }
}
stage(['src/main/java', 'stubs/java'], stagedSrc)
stage(['src/test/java'], stagedTest)
project.compileSourceRoots.clear()
project.addCompileSourceRoot(stagedSrc.path)
project.testCompileSourceRoots.clear()
project.addTestCompileSourceRoot(stagedTest.path)

// ---------------------------------------------------------------- 1. AARs on the class path
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def aars = []          // [artifact, dir, package]
def extraArtifacts = []
androidOut.mkdirs(); aarRoot.mkdirs()

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def f = new File(dest, e.name)
            if (!f.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { os -> os << zf.getInputStream(e) } }
        }
    }
}

project.artifacts.each { a ->
    if (a.type != 'aar') return
    def aarFile = a.file
    def dir = new File(aarRoot, "${a.groupId}__${a.artifactId}__${a.version}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.isFile() || stamp.lastModified() < aarFile.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(aarFile, dir)
        stamp.text = aarFile.path
    }
    def classesJar = new File(dir, 'classes.jar')
    if (!classesJar.isFile()) {
        // an AAR without classes.jar (resources only): give Maven an empty jar
        new java.util.jar.JarOutputStream(new FileOutputStream(classesJar)).close()
    }
    a.setFile(classesJar)
    a.setArtifactHandler(jarHandler)
    def libs = new File(dir, 'libs')
    if (libs.isDirectory()) {
        libs.listFiles().findAll { it.name.endsWith('.jar') }.sort().each { jar ->
            def extra = new DefaultArtifact(a.groupId, a.artifactId, a.versionRange, a.scope, 'jar',
                    'libs-' + jar.name.replaceAll(/\.jar$/, ''), jarHandler)
            extra.setFile(jar)
            extraArtifacts << extra
        }
    }
    def pkg = new XmlSlurper(false, false).parse(new File(dir, 'AndroidManifest.xml')).@package.text()
    aars << [artifact: a, dir: dir, pkg: pkg]
}
if (extraArtifacts) {
    // Maven rebuilds project.artifacts from the resolved set before every mojo (scope filter), so
    // extra jars go into the resolved set. (The swapped file/handler above survive: same objects.)
    def all = new LinkedHashSet(project.artifacts)   // this mojo resolves test scope = everything
    all.addAll(extraArtifacts)
    project.setResolvedArtifacts(all)
}
log.info("android: ${aars.size()} AARs unpacked; classes.jar (+${extraArtifacts.size()} libs/*.jar) put on the class path")

// ---------------------------------------------------------------- 2. AAR resources for aapt v1
// Attributes known to Debian's framework-res.apk (API 29).
def (dumpRc, dump) = run([aaptExe, 'dump', 'resources', frameworkRes.path])
if (dumpRc != 0) throw new IllegalStateException("aapt dump resources failed:\n" + dump)
def fwAttrs29 = [] as Set
(dump =~ /spec resource 0x0101[0-9a-f]{4} android:attr\/([A-Za-z0-9_]+):/).each { m -> fwAttrs29 << m[1] }
int maxApi = 29

def droppedStyleableAttrs = [:].withDefault { [] as Set }  // styleable -> framework attrs removed for aapt
def macros = [:]
def resOut = new File(androidOut, 'aar-res')
resOut.deleteDir()
def resDirs = []
def sha = java.security.MessageDigest.getInstance('SHA-1')

aars.each { aar ->
    def src = new File(aar.dir, 'res')
    if (!src.isDirectory() || !src.list()) return
    def dst = new File(resOut, aar.dir.name)
    src.eachDir { d ->
        def m = (d.name =~ /-v(\d+)$/)
        if (m.find() && (m.group(1) as int) > maxApi) return   // needs framework resources newer than API 29
        def outDir = new File(dst, d.name); outDir.mkdirs()
        d.eachFile { f -> if (f.isFile()) java.nio.file.Files.copy(f.toPath(), new File(outDir, f.name).toPath()) }
    }
    dst.eachDirRecurse { d ->
        if (!d.name.startsWith('values')) return
        d.eachFileMatch(~/.*\.xml/) { f ->
            (f.getText('UTF-8') =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
        }
    }
    resDirs << dst
}
def resolveMacros
resolveMacros = { String s -> s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name ->
    if (!macros.containsKey(name)) throw new IllegalStateException("unknown macro ${name}")
    resolveMacros(macros[name]) } }

resDirs.each { dst ->
    dst.eachDirRecurse { d ->
        boolean values = d.name.startsWith('values')
        d.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.getText('UTF-8'); def o = t
            if (values) {
                // aapt2-only <macro>: inlined at the use sites below
                t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>\s*/, '')
                // aapt2 shorthand <id name=".."/>
                t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                // aapt v1 refuses a percentage in <dimen>; it accepts it in <item type="dimen">
                t = t.replaceAll(/<dimen name="([^"]+)">\s*([-0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
                // aapt v1 refuses format= on a framework attr reference in a declare-styleable
                t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                // framework attrs newer than API 29 (android:lStar in androidx.core): drop from the
                // styleable now, put back with the SDK 35 id when the R classes are written
                t = t.replaceAll(/(?s)<declare-styleable name="([^"]+)">(.*?)<\/declare-styleable>/) { all, sname, body ->
                    def nb = body.replaceAll(/[ \t]*<attr name="android:([A-Za-z0-9_]+)"\s*\/>[ \t]*\r?\n?/) { a2, attr ->
                        if (fwAttrs29.contains(attr)) return a2
                        droppedStyleableAttrs[sname.replace('.', '_')] << attr
                        return ''
                    }
                    "<declare-styleable name=\"${sname}\">${nb}</declare-styleable>"
                }
            } else {
                // aapt v1 needs ids referenced before their @+id definition (in another file) to exist
                t = t.replace('"@id/', '"@+id/')
            }
            t = t.replaceAll(/\s+android:lStar="[^"]*"/, '')
            if (t.contains('@macro/')) t = resolveMacros(t)
            if (t != o) f.setText(t, 'UTF-8')
        }
    }
}
if (droppedStyleableAttrs) log.info("android: framework attrs newer than API ${maxApi} removed for aapt: ${droppedStyleableAttrs}")

// ---------------------------------------------------------------- 3. merged manifest
def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
def ANDROID_NS = 'http://schemas.android.com/apk/res/android'
def appDoc = dbf.newDocumentBuilder().parse(appManifest)
def appRoot = appDoc.documentElement
def appApplication = appRoot.getElementsByTagName('application').item(0) as Element
def nameOf = { Element e -> e.getAttributeNS(ANDROID_NS, 'name') }
def existing = [:]
def childElements = { Element p -> (0..<p.childNodes.length).collect { p.childNodes.item(it) }.findAll { it instanceof Element } }
def keyOf = { Element e, String name -> e.tagName + '|' + name }   // plain String keys (a GString key never matches)
childElements(appApplication).each { existing[keyOf(it, nameOf(it))] = it }
childElements(appRoot).findAll { it.tagName in ['uses-permission', 'permission'] }.each { existing[keyOf(it, nameOf(it))] = it }
aars.each { aar ->
    def libDoc = dbf.newDocumentBuilder().parse(new File(aar.dir, 'AndroidManifest.xml'))
    def libRoot = libDoc.documentElement
    def qualify = { String n -> n.startsWith('.') ? aar.pkg + n : n }
    def importEl = { Element e, Element parent ->
        def key = keyOf(e, qualify(nameOf(e)))
        if (existing.containsKey(key)) {   // e.g. androidx.startup's InitializationProvider: merge its meta-data
            def have = existing[key] as Element
            childElements(e).each { c ->
                def ck = key + '/' + keyOf(c, nameOf(c))
                if (!existing.containsKey(ck)) { def n = appDoc.importNode(c, true); have.appendChild(n); existing[ck] = n }
            }
            return
        }
        def n = appDoc.importNode(e, true) as Element
        if (n.hasAttributeNS(ANDROID_NS, 'name')) n.setAttributeNS(ANDROID_NS, 'android:name', qualify(nameOf(n)))
        parent.appendChild(n); existing[key] = n
        childElements(n).each { c -> existing[key + '/' + keyOf(c, nameOf(c))] = c }
    }
    childElements(libRoot).each { e ->
        if (e.tagName in ['uses-permission', 'permission']) importEl(e, appRoot)
        if (e.tagName == 'application') childElements(e).each { c -> importEl(c, appApplication) }
    }
}
def mergedManifest = new File(androidOut, 'AndroidManifest.xml')
def manifestText = XmlUtil.serialize(appRoot).replace('${applicationId}', appPackage)
mergedManifest.setText(manifestText, 'UTF-8')

// ---------------------------------------------------------------- 4. aapt package
def assetsOut = new File(androidOut, 'assets'); assetsOut.deleteDir(); assetsOut.mkdirs()
([appAssets] + aars.collect { new File(it.dir, 'assets') }).findAll { it.isDirectory() }.each { dir ->
    dir.eachFileRecurse { f ->
        if (!f.isFile()) return
        def rel = dir.toPath().relativize(f.toPath()).toString()
        def out = new File(assetsOut, rel)
        if (!out.exists()) { out.parentFile.mkdirs(); java.nio.file.Files.copy(f.toPath(), out.toPath()) }
    }
}
def apk = new File(androidOut, 'resources.ap_')
def cmd = [aaptExe, 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', mergedManifest.path,
           '-I', frameworkRes.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (assetsOut.list()) cmd += ['-A', assetsOut.path]
// -m -J: aapt writes R.txt only while generating R.java; its R.java (one copy per package with
// --extra-packages) is not used: build/android.groovy writes smaller per-library R classes.
def aaptJava = new File(androidOut, 'aapt-r-java'); aaptJava.deleteDir(); aaptJava.mkdirs()
cmd += ['-m', '-J', aaptJava.path, '--output-text-symbols', androidOut.path, '-F', apk.path]
new File(androidOut, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
def (rc, out) = run(cmd)
if (out.trim()) log.info("aapt: " + out.trim())
if (rc != 0) throw new IllegalStateException("aapt package failed (rc=${rc}), command in ${androidOut}/aapt-command.txt")
log.info("android: aapt wrote ${apk} (${apk.length()} bytes)")

// ---------------------------------------------------------------- 5. R classes
// Parse aapt's R.txt:  int <type> <name> <value>  |  int[] styleable <name> { a, b }
def symbols = [:].withDefault { new LinkedHashMap() }    // type -> name -> [kind, value]
def styleableFields = [:].withDefault { [] }              // styleable -> its index fields (R.txt lists them after the array)
String currentStyleable = null
new File(androidOut, 'R.txt').eachLine { line ->
    def m = (line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
    if (!m.matches()) return
    symbols[m.group(2)][m.group(3)] = [kind: m.group(1), value: m.group(4).trim()]
    if (m.group(2) == 'styleable') {
        if (m.group(1) == 'int[]') currentStyleable = m.group(3)
        else if (currentStyleable && m.group(3).startsWith(currentStyleable + '_')) styleableFields[currentStyleable] << m.group(3)
    }
}
// Put back framework attrs that aapt (API 29) could not see, with the ids of the SDK we compile
// and test against (android-all), keeping each styleable array sorted by id.
if (droppedStyleableAttrs) {
    def androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
    def cl = new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null)
    def rAttr = Class.forName('android.R$attr', false, cl)
    def styleable = symbols['styleable']
    droppedStyleableAttrs.each { sname, attrs ->
        def arr = styleable[sname]
        if (arr == null) return
        def ids = (arr.value =~ /0x[0-9a-fA-F]+/).collect { Long.decode(it) as long }
        def byIndex = [:]
        styleableFields[sname].each { n -> byIndex[styleable[n].value as int] = n }
        def entries = ids.withIndex().collect { id, i -> [id: id, field: byIndex[i]] }
        attrs.each { attr -> entries << [id: (rAttr.getField(attr).getInt(null) as long) & 0xffffffffL, field: "${sname}_android_${attr}"] }
        entries.sort { it.id }
        arr.value = '{ ' + entries.collect { String.format('0x%08x', it.id) }.join(', ') + ' }'
        entries.eachWithIndex { e, i -> if (e.field) styleable[e.field] = [kind: 'int', value: "${i}"] }
    }
    cl.close()
}

// only == null: every symbol (the app's R). Otherwise type -> (name -> kind) from an AAR's R.txt;
// names the merged table lacks (symbols of other versions of the AAR's deps, resources dropped
// with the -v30+ folders) get 0 / {} so that library bytecode never hits NoSuchFieldError.
def writeR = { String pkg, Map only ->
    def sb = new StringBuilder()
    sb << "/* Generated by build/android.groovy from aapt's R.txt. Do not edit. */\n"
    sb << "package ${pkg};\n\npublic final class R {\n    private R() {}\n"
    def types = (only == null ? symbols.keySet() : only.keySet()) as List
    types.sort().each { type ->
        def names = only == null ? symbols[type].keySet() : only[type].keySet()
        if (!names) return
        sb << "    public static final class ${type} {\n        private ${type}() {}\n"
        names.sort().each { n ->
            def v = symbols.containsKey(type) ? symbols[type][n] : null
            if (v == null) v = [kind: only[type][n], value: only[type][n] == 'int[]' ? '{}' : '0', missing: true]
            def note = v.missing ? ' // not in the merged resources' : ''
            if (v.kind == 'int[]') sb << "        public static final int[] ${n} = ${v.value};${note}\n"
            else sb << "        public static final int ${n} = ${v.value};${note}\n"
        }
        sb << "    }\n"
    }
    sb << "}\n"
    def f = new File(rSrcDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs(); f.setText(sb.toString(), 'UTF-8')
}
rSrcDir.deleteDir(); rSrcDir.mkdirs()
writeR(appPackage, null)
def libSymbols = [:].withDefault { [:].withDefault { [:] } }   // pkg -> type -> name -> kind
aars.each { aar ->
    def rtxt = new File(aar.dir, 'R.txt')
    if (!aar.pkg || aar.pkg == appPackage || !rtxt.isFile()) return
    rtxt.eachLine { line ->
        def m = (line =~ /^(int(?:\[\])?) (\w+) (\w+) .*$/)
        if (m.matches()) libSymbols[aar.pkg][m.group(2)][m.group(3)] = m.group(1)
    }
}
def missing = []
libSymbols.each { pkg, types ->
    types.each { type, names -> names.keySet().each { n -> if (!(symbols.containsKey(type) && symbols[type].containsKey(n))) missing << "${pkg}.R.${type}.${n}" } }
    writeR(pkg, types)
}
if (missing) log.info("android: ${missing.size()} symbols listed in AAR R.txt files are not in the merged resources (written as 0): ${missing.take(8)}...")
project.addCompileSourceRoot(rSrcDir.path)
log.info("android: R classes for ${appPackage} and ${libSymbols.size()} library packages in ${rSrcDir}")

// ---------------------------------------------------------------- 6. Robolectric test config
def cfg = new File(testCfgDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def p = new Properties()
p['android_resource_apk'] = apk.absolutePath
p['android_merged_manifest'] = mergedManifest.absolutePath
p['android_merged_assets'] = assetsOut.absolutePath
p['android_custom_package'] = appPackage
cfg.withWriter('UTF-8') { w -> p.store(w, 'Generated by build/android.groovy') }
