/*
 * Prepares an Android build by unpacking library AARs, merging their classes into the compiler's
 * output directories, running aapt over all resources and writing one R.java per library package.
 * main reads KEY=VALUE arguments into the shared static map opt, which req reads back. It then
 * unpacks each AAR through unzip and extractClasses and gathers macros from every library with
 * collectMacros. Only after that does it build a patched resource copy per library with
 * patchedCopy, so each copy can expand macros defined in any library. Last, it runs aapt once and
 * rebuilds the library R classes from aapt's linked R.txt.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android pre-build step for a Maven build (run with the JDK's single-file launcher:
 * {@code java tools/AndroidPrebuild.java KEY=VALUE...}; exec-maven-plugin does it in generate-sources).
 *
 * <ol>
 *   <li>unpacks every AAR named in aarList (a file written by dependency:build-classpath, POM order = aapt priority)
 *       into buildDir/aars/NAME, patching its res/ so that aapt v1 accepts what AAPT2-era libraries ship;</li>
 *   <li>unzips each AAR's classes.jar and libs/*.jar into classesDir (target/classes), which every Maven compiler and
 *       surefire already have on their class path; *.kotlin_module files get unique names, services are merged;</li>
 *   <li>runs aapt over app res + all AAR res: R.java for the app and for every AAR package (--extra-packages),
 *       R.txt, and buildDir/android/resources.ap_ that Robolectric loads through test_config.properties.</li>
 * </ol>
 * Keys: basedir, buildDir, aarList, framework, classesDir, aapt (default "aapt"), manifest, res, assets,
 * testAarList + testClassesDir (AARs only in the test list are unpacked into testClassesDir),
 * cacheKey (anything whose change must wipe the unpacked classes, e.g. the Kotlin version),
 * rPackages (comma-separated extra packages that get an R class with the app's own symbols: the app's own modules).
 */
public class AndroidPrebuild {
    /**
     * Filled once by main from the command line and read by req; a key given twice keeps its last
     * value.
     */
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Splits at the first '=', so values may contain '=': "cacheKey=a=b" stores key "cacheKey"
        // with value "a=b".
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        Path base = Paths.get(req("basedir"));
        Path build = Paths.get(req("buildDir"));
        Path classes = Paths.get(req("classesDir"));
        Path framework = Paths.get(req("framework"));
        Path manifest = base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(opt.getOrDefault("res", "src/main/res"));
        Path appAssets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
        if (!Files.isRegularFile(framework)) fail("framework resources not found: " + framework);
        long t0 = System.currentTimeMillis();

        // The list is the platform path separator's join of AAR paths; trim drops a trailing
        // newline and blank entries are skipped.
        String list = new String(Files.readAllBytes(Paths.get(req("aarList"))), StandardCharsets.UTF_8).trim();
        List<Path> aars = new ArrayList<>();
        for (String s : list.split(File.pathSeparator)) if (!s.isBlank()) aars.add(Paths.get(s.trim()));
        Set<Path> testOnly = new LinkedHashSet<>();
        if (opt.containsKey("testAarList")) {
            String tl = new String(Files.readAllBytes(Paths.get(opt.get("testAarList"))), StandardCharsets.UTF_8).trim();
            // An AAR that is also in the main list stays a main AAR, so testOnly holds only
            // test-exclusive AARs; they are appended after the main ones and so come later in
            // resource order.
            for (String s : tl.split(File.pathSeparator)) if (!s.isBlank() && !aars.contains(Paths.get(s.trim()))) testOnly.add(Paths.get(s.trim()));
            aars.addAll(testOnly);
        }
        // Without testClassesDir, test-only AARs are extracted into the main classes directory.
        Path testClasses = Paths.get(opt.getOrDefault("testClassesDir", classes.toString()));

        Path aarDir = build.resolve("aars");
        // AAR classes share the output directories with compiled code: when the AAR set (or cacheKey, e.g. the
        // Kotlin version) changes, start from empty directories so no stale class survives (kotlinc and javac
        // recompile everything anyway).
        String key = opt.getOrDefault("cacheKey", "") + "\n" + aars + "\n" + testOnly;
        Path keyFile = aarDir.resolve(".key");
        if (!Files.exists(keyFile) || !read(keyFile).equals(key)) {
            deleteTree(aarDir);
            deleteTree(classes);
            deleteTree(testClasses);
            Files.createDirectories(aarDir);
            Files.write(keyFile, key.getBytes(StandardCharsets.UTF_8));
        }
        // Recreated unconditionally because the wipe above may have removed it.
        Files.createDirectories(classes);
        List<Path> resDirs = new ArrayList<>();
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        // Sorted so R.java files are generated in package order; AARs declaring the same package
        // add their R.txt files to one list.
        SortedMap<String, List<Path>> packages = new TreeMap<>();  // library package -> its R.txt files
        Map<String, String> macros = new HashMap<>();
        List<Path> unpacked = new ArrayList<>();
        for (Path aar : aars) {
            // For example "foo.aar" becomes the directory aars/foo and the owner prefix passed to
            // extractClasses.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path d = aarDir.resolve(name);
            Path stamp = d.resolve(".unpacked");
            // Unpacks again only when the stamp is missing or older than the AAR; the stamp is
            // written last, so an interrupted unpack is redone on the next run.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(aar).compareTo(Files.getLastModifiedTime(stamp)) > 0) {
                deleteTree(d);
                unzip(aar, d);
                for (Path jar : jarsOf(d)) extractClasses(jar, testOnly.contains(aar) ? testClasses : classes, name);
                Files.write(stamp, new byte[0]);
            }
            unpacked.add(d);
            Path res = d.resolve("res");
            // Only non-empty res directories are added, after the app's and in AAR order, which
            // becomes the -S order given to aapt.
            if (Files.isDirectory(res)) try (Stream<Path> s = Files.list(res)) { if (s.findAny().isPresent()) resDirs.add(res); }
            // All libraries' macros go into one map, with a later AAR's macro replacing an earlier
            // one of the same name.
            collectMacros(res, macros);
            Path rtxt = d.resolve("R.txt");
            // Only AARs with a non-empty R.txt get a library R class, named after the first
            // package="..." in that AAR's manifest.
            if (Files.isRegularFile(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(d.resolve("AndroidManifest.xml")));
                if (m.find()) packages.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rtxt);
            }
        }
        // aapt v1 cannot read what AAPT2-era AARs ship; patch a copy of each res dir (idempotent, cached by stamp)
        List<Path> aaptRes = new ArrayList<>();
        // App resources go to aapt unchanged; each library directory is replaced by its patched
        // res-aapt sibling.
        for (Path r : resDirs) aaptRes.add(r.equals(appRes) ? r : patchedCopy(r, macros));
        String appPackage = null;
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
        if (pm.find()) appPackage = pm.group(1);
        // aapt itself writes the app package's R.java through -J, so it is not generated again
        // below.
        packages.remove(appPackage);

        Path gen = build.resolve("generated-sources/aapt");
        Path out = build.resolve("android");
        // Cleared so that R.java files of packages no longer present do not linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(out.resolve("assets"));
        // -f overwrites existing output, -m places R.java in package directories under -J, and
        // --auto-add-overlay lets later -S directories add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "-M", manifest.toString(), "-I", framework.toString()));
        for (Path r : aaptRes) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", out.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        // stderr is merged into stdout and read to the end before waitFor, so aapt cannot stall on
        // a full pipe; the log is shown only when aapt fails.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(log);
            fail("aapt failed (exit " + rc + "): " + String.join(" ", cmd));
        }
        Files.copy(manifest, out.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);
        // library R classes, like AGP: each library package gets the symbols of its own R.txt with the app's final ids
        // (aapt --extra-packages would write every symbol into every package: ~80 MB of source for 30 packages)
        Map<String, String[]> all = new LinkedHashMap<>();   // "type name" -> {javaType, value}
        // A line such as "int drawable icon 0x7f020000" splits into at most four fields, so array
        // values with spaces stay whole in the fourth; the map gets "drawable icon" -> {"int",
        // "0x7f020000"}.
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) all.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
        }
        // the app's own modules share one res/: their R classes hold the app's own symbols (none of the libraries')
        Set<String> librarySymbols = new HashSet<>();
        // Every type-and-name pair that any library R.txt declares, whatever value the library
        // gave it.
        for (List<Path> rtxts : packages.values()) for (Path rtxt : rtxts) for (String line : Files.readAllLines(rtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length >= 3) librarySymbols.add(f[1] + " " + f[2]);
        }
        List<String> own = new ArrayList<>();
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            // A linked symbol counts as the app's own only if no library declares the same type
            // and name.
            if (f.length == 4 && !librarySymbols.contains(f[1] + " " + f[2])) own.add(line);
        }
        Path ownTxt = out.resolve("R-own.txt");
        Files.write(ownTxt, own);
        // Each listed module package gets the app-only symbols; the app package is skipped since
        // aapt already wrote its R, and a name matching a library package merges into that
        // library's class.
        for (String extra : opt.getOrDefault("rPackages", "").split(",")) {
            if (extra.isBlank() || extra.trim().equals(appPackage)) continue;
            packages.computeIfAbsent(extra.trim(), k -> new ArrayList<>()).add(ownTxt);
        }
        int missing = 0;
        // Library R.txt values are taken only for their names; every value comes from the linked
        // table `all`, so all R classes agree with resources.ap_.
        for (Map.Entry<String, List<Path>> e : packages.entrySet()) {
            SortedMap<String, SortedMap<String, String[]>> byType = new TreeMap<>();
            for (Path rtxt : e.getValue()) for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                String[] v = all.get(f[1] + " " + f[2]);
                // Library symbols that the linked table lacks are counted for the summary line and
                // left out.
                if (v == null) { missing++; continue; }
                // Sorted maps order types and fields by name, and the same symbol from several
                // R.txt files of one package collapses to one field.
                byType.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], v);
            }
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrebuild.java from R.txt */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
            for (Map.Entry<String, SortedMap<String, String[]>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
                  .append(t.getKey()).append("() {}\n");
                // Emits lines such as "public static final int icon = 0x7f020000;".
                for (Map.Entry<String, String[]> s : t.getValue().entrySet())
                    sb.append("    public static final ").append(s.getValue()[0]).append(' ').append(s.getKey())
                      .append(" = ").append(s.getValue()[1]).append(";\n");
                sb.append("  }\n");
            }
            sb.append("}\n");
            // For package com.example.lib this writes gen/com/example/lib/R.java.
            Path rj = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(rj.getParent());
            Files.write(rj, sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (missing > 0) System.out.println("AndroidPrebuild: " + missing + " library R.txt symbols are not in the linked table (skipped)");
        System.out.printf("AndroidPrebuild: %d AARs, %d res dirs, %d library R packages, %d ms -> %s%n",
                aars.size(), aaptRes.size(), packages.size(), System.currentTimeMillis() - t0, out.resolve("resources.ap_"));
    }

    /**
     * fail exits the JVM, so this only returns when the key is present.
     */
    static String req(String k) { String v = opt.get(k); if (v == null) fail("missing " + k + "=..."); return v; }

    /**
     * Exit status 1 makes the calling Maven execution fail the build.
     */
    static void fail(String msg) { System.err.println("AndroidPrebuild: " + msg); System.exit(1); }

    static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }

    /**
     * classes.jar comes first, then libs jars sorted by path; extractClasses lets a later jar's
     * entry replace an earlier one with the same name.
     */
    static List<Path> jarsOf(Path d) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.isRegularFile(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
        Path libs = d.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
            s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        return jars;
    }

    /**
     * Normalizing and checking startsWith skips entries such as "../x" that would land outside
     * dest.
     */
    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path t = dest.resolve(e.getName()).normalize();
                if (!t.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Jar manifests, module descriptors and signature files are skipped because every jar is
     * merged into one shared directory.
     */
    static void extractClasses(Path jar, Path classes, String owner) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                        || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                Path t;
                if (n.matches("META-INF/[^/]+\\.kotlin_module")) {
                    // same-named module files (e.g. *_release.kotlin_module) would overwrite each other
                    t = classes.resolve("META-INF/" + owner + "__" + n.substring(9));
                } else {
                    t = classes.resolve(n).normalize();
                    if (!t.startsWith(classes)) continue;
                }
                Files.createDirectories(t.getParent());
                // Service files are appended rather than replaced, each followed by a newline so
                // one jar's last entry does not run into the next jar's first.
                if (n.startsWith("META-INF/services/")) {
                    byte[] b = in.readAllBytes();
                    Files.write(t, (new String(b, StandardCharsets.UTF_8) + "\n").getBytes(StandardCharsets.UTF_8),
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                } else {
                    Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // ---- resource patches for aapt v1 -------------------------------------------------------------

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ID_TAG_OPEN = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
    /**
     * Matches a dimen whose value ends in "%" or "%p", e.g. <dimen name="x">50%</dimen>, which
     * becomes a dimen item with format="fraction".
     */
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%p?)\\s*</dimen>");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /**
     * Scans only XML files whose parent directory name starts with "values"; macro bodies are
     * trimmed and may span lines because MACRO uses DOTALL.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values")
                    && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String expandMacro(String v, Map<String, String> macros, int depth) {
        if (depth > 10) return v;
        Matcher m = MACRO_REF.matcher(v);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String r = macros.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(r == null ? m.group() : expandMacro(r, macros, depth + 1)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Both outputs sit inside the AAR's unpack directory, so re-unpacking that AAR deletes them
     * and the next call rebuilds the copy; the stamp is written last, so an interrupted copy is
     * redone.
     */
    static Path patchedCopy(Path res, Map<String, String> macros) throws IOException {
        Path dest = res.resolveSibling("res-aapt");
        Path stamp = res.resolveSibling(".res-aapt.patched");
        if (Files.exists(stamp)) return dest;
        deleteTree(dest);
        Files.deleteIfExists(stamp);
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = dest.resolve(res.relativize(f).toString());
                Files.createDirectories(t.getParent());
                // Non-XML files such as images are copied byte for byte.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
                String x = read(f), y = x;
                // values XML gets declaration rewrites; every other XML, such as layouts, gets
                // only the @id rewrite below.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    y = MACRO.matcher(y).replaceAll("");                                   // <macro> is AAPT2-only
                    y = ID_TAG.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>");   // <id name=..> shorthand
                    y = ID_TAG_OPEN.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    y = DIMEN_FRACTION.matcher(y).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                    Matcher m = ATTR_TAG.matcher(y);                                       // no format= on android: attrs
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        String tag = m.group();
                        // format= is removed only from attr tags whose name starts with
                        // "android:"; the library's own attrs keep theirs.
                        if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
                        m.appendReplacement(sb, Matcher.quoteReplacement(tag));
                    }
                    m.appendTail(sb);
                    y = sb.toString();
                }
                else y = y.replace("\"@id/", "\"@+id/");  // AAPT2 allows forward @id refs, aapt v1 needs @+id
                // Macro references are expanded after the other rewrites, in values and non-values
                // files alike.
                if (y.contains("@macro/")) y = expandMacro(y, macros, 0);
                Files.write(t, y.getBytes(StandardCharsets.UTF_8));
            }
        }
        Files.write(stamp, new byte[0]);
        return dest;
    }

    /**
     * Sorting in reverse puts each child before its parent, so every directory is already empty
     * when deleted; a missing path is a no-op.
     */
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
