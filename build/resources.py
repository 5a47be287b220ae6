#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin at generate-sources).

1. Unpacks each AAR that Maven copied to target/aars/{main,test}: its classes.jar and libs/*.jar
   into target/classes (test-only AARs into target/test-classes), its res/ into target/aar-res
   with the rewrites Debian's aapt v1 needs.
2. Compiles src/main/res, src/main/assets, the manifest and the AARs' res with aapt into
   target/resources.ap_, keeping the given ids of build/public.xml, and generates R.java
   (the app's, and a small R for each AAR package holding the names of its R.txt).
3. Writes com/android/tools/test_config.properties for Robolectric, and target/cp.txt.
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(base, "target")
FW = "/usr/share/android-framework-res/framework-res.apk"
PKG = "kr.co.cysaria.schmemo"
GIVEN_R = {"net.lingala.zip4"}  # its given R holds the one name, with the value the build gives


def unpack_aars():
    libs = []
    stamp = os.path.join(T, "aars", ".unpacked")
    main = sorted(os.listdir(os.path.join(T, "aars", "main")))
    test = [a for a in sorted(os.listdir(os.path.join(T, "aars", "test"))) if a not in main]
    fresh = not os.path.exists(stamp)
    for kind, names in (("main", main), ("test", test)):
        out = os.path.join(T, "classes" if kind == "main" else "test-classes")
        for name in names:
            lib = name[:-4]
            with zipfile.ZipFile(os.path.join(T, "aars", kind, name)) as z:
                pkg = None
                if "AndroidManifest.xml" in z.namelist():
                    m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
                    pkg = m.group(1).decode() if m else None
                rtxt = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
                if kind == "main":
                    libs.append((lib, pkg, rtxt))
                if not fresh:
                    continue
                for entry in z.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        jar = os.path.join(T, "aars", "jar.tmp")
                        with open(jar, "wb") as f:
                            f.write(z.read(entry))
                        with zipfile.ZipFile(jar) as j:
                            for c in j.namelist():
                                if not c.endswith("/") and not c.startswith("META-INF/"):
                                    j.extract(c, out)
                    elif kind == "main" and entry.startswith("res/") and not entry.endswith("/"):
                        folder = entry.split("/")[1]
                        v = re.search(r"-v(\d+)", folder)
                        if v and int(v.group(1)) > 29:
                            continue  # the framework-res aapt links against is API 29
                        dest = os.path.join(T, "aar-res", lib, entry)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        data = z.read(entry)
                        if entry.endswith(".xml"):
                            text = data.decode("utf-8")
                            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                            text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
                            text = "\n".join(l for l in text.split("\n") if "android:lStar" not in l)
                            data = text.encode("utf-8")
                        with open(dest, "wb") as f:
                            f.write(data)
    open(stamp, "w").close()
    return libs


def aapt(public, java_dir, apk):
    res = [os.path.join(T, "aar-res", d, "res") for d in sorted(os.listdir(os.path.join(T, "aar-res")))]
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-I", FW]
    if public:
        cmd += ["-S", public]
    cmd += ["-S", os.path.join(base, "src/main/res")]
    for r in res:
        if os.path.isdir(r):
            cmd += ["-S", r]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-F", apk, "-m", "-J", java_dir, "--output-text-symbols", java_dir]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.stderr.write(p.stderr)
        sys.exit("aapt failed")


def main():
    libs = unpack_aars()
    work = os.path.join(T, "aapt")
    shutil.rmtree(work, ignore_errors=True)
    first, final = os.path.join(work, "first"), os.path.join(T, "generated-sources", "r")
    shutil.rmtree(final, ignore_errors=True)
    for d in (first, final):
        os.makedirs(d)
    apk = os.path.join(T, "resources.ap_")
    # First pass: which names are defined; then the given ids of those names.
    aapt(None, first, apk)
    defined = set()
    for line in open(os.path.join(first, "R.txt")):
        kind, typ, name = line.split()[:3]
        defined.add((typ, name))
    pub = os.path.join(work, "public", "values")
    os.makedirs(pub)
    with open(os.path.join(pub, "public.xml"), "w") as out:
        out.write("<resources>\n")
        for line in open(os.path.join(base, "build", "public.xml")):
            m = re.search(r'type="([^"]+)" name="([^"]+)"', line)
            if m and (m.group(1), m.group(2).replace(".", "_")) in defined:
                out.write(line)
        out.write("</resources>\n")
    aapt(os.path.dirname(pub), final, apk)
    # A small R for each AAR package, the values taken from the app's R.txt.
    values = {}
    for line in open(os.path.join(final, "R.txt")):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        values[(typ, name)] = (kind, value)
    for lib, pkg, rtxt in libs:
        if not pkg or pkg == PKG or pkg in GIVEN_R or not rtxt.strip():
            continue
        classes = {}
        for line in rtxt.splitlines():
            kind, typ, name = line.split(" ", 3)[:3]
            if (typ, name) in values:
                k, v = values[(typ, name)]
                classes.setdefault(typ, []).append(f"    public static final {k} {name} = {v};")
        path = os.path.join(final, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write(f"package {pkg};\n\npublic final class R {{\n")
            for typ, fields in classes.items():
                f.write(f"  public static final class {typ} {{\n" + "\n".join(fields) + "\n  }\n")
            f.write("}\n")
    deps = os.path.join(T, "cp-deps.txt")
    if os.path.exists(deps):  # the class path for build/check.sh and running localserver alone
        with open(os.path.join(T, "cp.txt"), "w") as f:
            f.write(os.path.join(T, "classes") + ":" + open(deps).read().strip() + "\n")
    cfg = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={base}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={apk}\nandroid_custom_package={PKG}\n")


main()
