#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for (run by pom.xml in generate-sources; ../shared/BUILD.md).

1. Unpacks the AARs that maven-dependency-plugin listed: the classes of each classes.jar and libs/*.jar go into
   target/classes (test AARs: target/test-classes), where javac and surefire look.
2. Links the resources with Debian's aapt2: each AAR's res as an overlay, src/main/res last, against
   framework-res.apk and a small package of the API 35 framework symbols that it lacks (build/android-extra).
   Writes com.nortalix.bspandroid.free.R with every symbol, an R for each AAR's package with the names of its
   own R.txt, the resource APK, and com/android/tools/test_config.properties for Robolectric.
Usage: android.py PROJECT_DIR"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.abspath(sys.argv[1])
TARGET = os.path.join(BASE, 'target')
AARS = os.path.join(TARGET, 'aar')
RES = os.path.join(TARGET, 'res')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
PACKAGE = 'com.nortalix.bspandroid.free'


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('%s failed:\n%s%s' % (' '.join(cmd[:2]), r.stdout, r.stderr))
    return r.stdout


def unpack(kind, classes):
    """Unpacks each AAR of target/aar/KIND.txt; returns their folders."""
    listed = open(os.path.join(AARS, kind + '.txt')).read().strip()
    dirs = []
    for aar in sorted(filter(None, listed.split(os.pathsep))):
        d = os.path.join(AARS, kind, os.path.basename(aar)[:-4])
        if not os.path.exists(os.path.join(d, '.done')):
            shutil.rmtree(d, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(d)
            for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
            open(os.path.join(d, '.done'), 'w').close()
        dirs.append(d)
    return dirs


def expand_macros(res):
    """aapt2 of Android 10 has no <macro>: put each macro's value where @macro/name stands."""
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    macros = {}
    for f in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()
    if not macros:
        return
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def compile_res(name, res):
    out = os.path.join(RES, 'compiled', name + '.zip')
    if not os.path.exists(out):
        work = os.path.join(RES, 'src', name)
        shutil.rmtree(work, ignore_errors=True)
        shutil.copytree(res, work)
        expand_macros(work)
        run('aapt2', 'compile', '--dir', work, '-o', out)
    return out


def extra_framework():
    """The API 35 framework symbols that framework-res.apk (API 29) lacks, at their API 35 ids."""
    out = os.path.join(RES, 'android-extra.apk')
    src = os.path.join(BASE, 'build', 'android-extra')
    run('aapt', 'package', '-f', '-x', '-M', os.path.join(src, 'AndroidManifest.xml'),
        '-S', os.path.join(src, 'res'), '-I', FRAMEWORK, '-F', out)
    return out


def symbols(path):
    """(type, name) -> (java type, value) of an R.txt."""
    table = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, names, values):
    types = {}
    for t, n in sorted(names):
        if (t, n) in values:
            types.setdefault(t, []).append((n,) + values[(t, n)])
    lines = ['package %s;' % package, '', 'public final class R {']
    for t, fields in sorted(types.items()):
        lines.append('  public static final class %s {' % t)
        for n, jt, v in fields:
            lines.append('    public static %s %s = %s;' % (jt, n, v if jt == 'int' else 'new int[] ' + v))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(GEN, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def main():
    os.makedirs(os.path.join(RES, 'compiled'), exist_ok=True)
    libs = unpack('main', os.path.join(TARGET, 'classes'))
    unpack('test', os.path.join(TARGET, 'test-classes'))

    overlays = [compile_res(os.path.basename(d), os.path.join(d, 'res')) for d in libs
                if glob.glob(os.path.join(d, 'res', '*', '*'))]
    app = os.path.join(RES, 'compiled', 'app.zip')
    if os.path.exists(app):
        os.remove(app)
    app_res = os.path.join(BASE, 'src', 'main', 'res')
    if glob.glob(os.path.join(app_res, '*', '*')):
        run('aapt2', 'compile', '--dir', app_res, '-o', app)
        overlays.append(app)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    apk = os.path.join(RES, 'resources.ap_')
    rtxt = os.path.join(RES, 'R.txt')
    cmd = ['aapt2', 'link', '-o', apk, '-I', FRAMEWORK, '-I', extra_framework(), '--manifest', MANIFEST,
           '--auto-add-overlay', '--java', GEN, '--output-text-symbols', rtxt]
    stable = os.path.join(BASE, 'build', 'stable-ids.txt')
    if os.path.exists(stable):
        cmd += ['--stable-ids', stable]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for o in overlays:
        cmd += ['-R', o]
    run(*cmd)

    values = symbols(rtxt)
    packages = {}
    for d in libs:
        if os.path.exists(os.path.join(d, 'R.txt')):
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
            packages.setdefault(pkg, set()).update(symbols(os.path.join(d, 'R.txt')))
    for pkg, names in packages.items():
        if pkg != PACKAGE:
            write_r(pkg, names, values)

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (MANIFEST, apk, PACKAGE))


main()
