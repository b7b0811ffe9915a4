/*
 * AarTool: build helper for building the Android app with Maven, without Gradle or the Android SDK,
 * using Debian's aapt 1. Plain JDK 17, no dependencies; run by exec-maven-plugin (goal "java").
 *
 *   unpack <aarFilesDir> <aarsOutDir> <classesOutDir>
 *       Merges classes.jar and libs/*.jar of every AAR into classesOutDir (first wins), writes an
 *       aapt1-compatible copy of each AAR's res/ (aapt2-only syntax rewritten), its R.txt, and
 *       aarsOutDir/index.tsv (name, package, res dir, R.txt). Skipped when the AARs are unchanged.
 *   framework <frameworkResDir> <apkOut>
 *       Zips AndroidManifest.xml, resources.arsc (stored) and res/** into an apk for aapt -I.
 *   resources key=value ...
 *       Runs aapt package, writes one R.java per library package (non-final fields, listed in the
 *       library's R.txt, valued from the app's R.txt) and Robolectric's test_config.properties.
 *
 * After changing the sanitizer, bump STAMP_VERSION so that unpack redoes its work.
 */
package buildsupport;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.zip.*;

/**
 * All entry points are static. The unpack output, which is index.tsv plus a res-aapt1 copy and an
 * R.txt per AAR, is what the resources command later reads as its aars directory.
 */
public final class AarTool {
    /**
     * Written as the first line of both unpack's .stamp and resources.stamp, so changing it makes
     * both commands treat their earlier outputs as stale.
     */
    private static final String STAMP_VERSION = "v1";
    private static final String USAGE = String.join("\n",
            "usage: AarTool unpack <aarFilesDir> <aarsOutDir> <classesOutDir>",
            "       AarTool framework <frameworkResDir> <apkOut>",
            "       AarTool resources manifest=F aars=DIR framework=APK gen=DIR out=DIR testConfig=F",
            "                         [aapt=aapt] [res=DIR] [extraRes=D1,D2] [assets=DIR] [extraPackages=p1,p2]",
            "                         [minSdk=N] [targetSdk=N]");

    /**
     * Every failure ends as an unchecked RuntimeException. Checked IO and interrupt errors are
     * wrapped together with the command name.
     */
    public static void main(String[] args) {
        if (args.length == 0) throw new RuntimeException("AarTool: no command given\n" + USAGE);
        // a holds everything after the command. For example, "framework in out.apk" gives a = [in,
        // out.apk], which need(a, 2) accepts; a lone command gives an empty array.
        String[] a = Arrays.copyOfRange(args, 1, args.length);
        try {
            switch (args[0]) {
                case "unpack" -> { need(a, 3); unpack(Path.of(a[0]), Path.of(a[1]), Path.of(a[2])); }
                case "framework" -> { need(a, 2); framework(Path.of(a[0]), Path.of(a[1])); }
                case "resources" -> resources(a);
                default -> throw fail("unknown command '" + args[0] + "'\n" + USAGE);
            }
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException("AarTool " + args[0] + " failed: " + e, e);
        }
    }

    // ---------------------------------------------------------------- unpack

    static void unpack(Path aarDir, Path outDir, Path classesDir) throws IOException {
        if (!Files.isDirectory(aarDir)) throw fail("AAR directory not found: " + aarDir);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting by AAR name fixes the merge order, and with it which AAR wins a duplicate
            // entry under mergeJar's first-wins rule. It also fixes the order of the stamp and
            // index lines.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted(Comparator.comparing(AarTool::aarName)).toList();
        }
        // One line per AAR with its name, size and modification time. Adding, removing, resizing
        // or touching any AAR changes the text.
        StringBuilder stamp = new StringBuilder(STAMP_VERSION + "\n");
        for (Path p : aars)
            stamp.append(aarName(p)).append('\t').append(Files.size(p)).append('\t')
                 .append(Files.getLastModifiedTime(p).toMillis()).append('\n');
        Path stampFile = outDir.resolve(".stamp"), indexFile = outDir.resolve("index.tsv");
        // The skip needs all three outputs present and an identical stamp. Only the existence of
        // classesDir is checked, not its contents.
        if (Files.isDirectory(classesDir) && Files.isRegularFile(indexFile) && Files.isRegularFile(stampFile)
                && Files.readString(stampFile).contentEquals(stamp)) {
            System.out.println("AarTool unpack: " + aars.size() + " AARs unchanged, nothing to do");
            return;
        }
        Path o = outDir.toAbsolutePath().normalize();
        // Path.startsWith compares whole name elements, so out2 does not count as inside out.
        // Without this check, the deleteTree call below could remove the inputs or the merged
        // classes.
        if (aarDir.toAbsolutePath().normalize().startsWith(o) || classesDir.toAbsolutePath().normalize().startsWith(o))
            throw fail("unpack: aarsOutDir " + outDir + " must not contain the AAR or classes directory");
        // Clearing outDir also removes the old .stamp. classesDir is not emptied, so entries from
        // earlier runs stay unless an AAR supplies them again.
        deleteTree(outDir);
        Files.createDirectories(outDir);
        Files.createDirectories(classesDir);
        // Shared across every jar of every AAR. Its size is the number of distinct entries
        // written.
        Map<String, String> owner = new HashMap<>();   // merged entry -> AAR that supplied it
        List<String> dups = new ArrayList<>();
        // A TreeMap prints the fix counters in key order, and the keys start with a digit, such as
        // "1 @macro inlined".
        Map<String, Integer> fixes = new TreeMap<>();
        StringBuilder index = new StringBuilder();
        for (Path aar : aars) {
            String name = aarName(aar);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                List<String> jars = new ArrayList<>();
                // classes.jar goes first and libs jars follow in name order, so inside one AAR,
                // classes.jar wins over its bundled libs.
                if (zip.getEntry("classes.jar") != null) jars.add("classes.jar");
                zip.stream().map(ZipEntry::getName).filter(n -> n.startsWith("libs/") && n.endsWith(".jar"))
                   .sorted().forEach(jars::add);
                for (String jar : jars)
                    try (InputStream in = zip.getInputStream(zip.getEntry(jar))) {
                        mergeJar(in, name, classesDir, owner, dups);
                    }
                // Sorted by path, with "res/" cut off, so "res/values/values.xml" becomes
                // "values/values.xml". Names rejected by safe are left out.
                Map<String, byte[]> res = new TreeMap<>();   // path below res/ -> content
                for (ZipEntry e : Collections.list(zip.entries()))
                    if (!e.isDirectory() && e.getName().startsWith("res/") && safe(e.getName()))
                        res.put(e.getName().substring(4), zip.getInputStream(e).readAllBytes());
                // "-" marks a missing part in index.tsv, and resources skips any row whose column
                // holds "-".
                String resOut = "-", rOut = "-";
                if (!res.isEmpty()) {
                    Path dir = outDir.resolve(name).resolve("res-aapt1");
                    sanitizeRes(res, dir, fixes);
                    resOut = dir.toAbsolutePath().normalize().toString();
                }
                // outDir was just cleared, so Files.copy without REPLACE_EXISTING finds no
                // existing target.
                ZipEntry r = zip.getEntry("R.txt");
                if (r != null) {
                    Path t = outDir.resolve(name).resolve("R.txt");
                    Files.createDirectories(t.getParent());
                    try (InputStream in = zip.getInputStream(r)) { Files.copy(in, t); }
                    rOut = t.toAbsolutePath().normalize().toString();
                }
                ZipEntry m = zip.getEntry("AndroidManifest.xml");
                // pkg is null when the AAR has no manifest or its manifest has no package
                // attribute; it is written as "-".
                String pkg = m == null ? null
                        : manifestPackage(new String(zip.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8));
                // The row has four tab-separated columns, with absolute paths. resources reads
                // row[1] as the package, row[2] as the res dir and row[3] as R.txt.
                index.append(name).append('\t').append(pkg == null ? "-" : pkg).append('\t')
                     .append(resOut).append('\t').append(rOut).append('\n');
            } catch (IOException e) {
                throw new RuntimeException("AarTool unpack: failed on " + aar + ": " + e, e);
            }
        }
        // duplicate-entries.txt is written even when empty. The stamp comes last, so a run that
        // fails midway leaves no matching stamp and the next run redoes everything.
        Files.write(outDir.resolve("duplicate-entries.txt"), dups);
        Files.writeString(indexFile, index);
        Files.writeString(stampFile, stamp);
        System.out.println("AarTool unpack: " + aars.size() + " AARs, " + owner.size() + " entries merged into "
                + classesDir + ", " + dups.size() + " duplicates skipped (duplicate-entries.txt), res fixes " + fixes);
    }

    /** Copies the entries of one jar into classesDir; the first AAR to supply an entry wins. */
    static void mergeJar(InputStream jar, String aar, Path classesDir, Map<String, String> owner, List<String> dups)
            throws IOException {
        // zin is not closed here: closing it would also close jar, which the caller's
        // try-with-resources closes.
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName(), u = n.toUpperCase(Locale.ROOT);
            // && binds tighter than ||, so the .SF/.RSA/.DSA test applies only under META-INF/.
            // Upper-casing makes the manifest and signature tests case-insensitive.
            // module-info.class is dropped at any depth.
            if (e.isDirectory() || !safe(n) || n.endsWith("module-info.class") || u.equals("META-INF/MANIFEST.MF")
                    || u.startsWith("META-INF/") && (u.endsWith(".SF") || u.endsWith(".RSA") || u.endsWith(".DSA")))
                continue;
            // putIfAbsent returns the earlier owner, if any. A name repeated inside one AAR, for
            // example in classes.jar and a libs jar, is reported with the same AAR on both sides.
            String first = owner.putIfAbsent(n, aar);
            if (first != null) { dups.add(n + "\tkept from " + first + "\tskipped from " + aar); continue; }
            Path t = classesDir.resolve(n);
            Files.createDirectories(t.getParent());
            // Copies only up to the end of the current entry. REPLACE_EXISTING overwrites files
            // that earlier runs left in classesDir.
            Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---------------------------------------------------------------- res sanitizer (aapt2-only syntax -> aapt1)

    private static final Pattern MACRO_DEF = Pattern.compile(
            "[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>[ \\t]*\\R?", Pattern.DOTALL);
    /**
     * MACRO_DEF captures the name and, lazily and across lines, the body of each macro. It also
     * swallows surrounding spaces and one line break, so a dropped macro leaves no blank line.
     * MACRO_REF stops at the first character outside letters, digits, "_" and ".".
     */
    private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Matches both <id name="x"/> and <id name="x"></id>. Group 1 keeps the attributes, including
     * their leading space.
     */
    private static final Pattern ID_ELEMENT = Pattern.compile("<id\\b([^>]*?)\\s*(?:/>|>\\s*</id>)");
    /**
     * The opening tag of an attr whose name starts with "android:", up to its first ">". FORMAT is
     * then removed only inside that tag, together with its leading whitespace.
     */
    private static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^>]*>");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    private static final Pattern STYLEABLE = Pattern.compile(
            "(<declare-styleable\\b[^>]*(?<!/)>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    private static final Pattern ATTR_ELEMENT = Pattern.compile(
            "\\s*(<attr\\b[^>]*?/>|<attr\\b[^>]*>.*?</attr>)", Pattern.DOTALL);
    /**
     * STYLEABLE's (?<!/) keeps a self-closing declare-styleable from counting as an opening tag.
     * ATTR_ELEMENT includes leading whitespace, so a dropped duplicate takes its indentation with
     * it.
     */
    private static final Pattern ID_REF = Pattern.compile("=\"@id/");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    /**
     * Matches a dimen whose whole body is a number with %, such as "50%" or "-12.5 %". Group 2
     * keeps the body with its spacing.
     */
    private static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\b([^>]*)>(\\s*[-+]?[0-9.]+%\\s*)</dimen>");

    /** Writes res (path below res/ -> bytes) to dir, rewriting the aapt2-only syntax that aapt 1 rejects. */
    static void sanitizeRes(Map<String, byte[]> res, Path dir, Map<String, Integer> fixes) throws IOException {
        // Every values file is scanned before any file is rewritten, because a layout may use a
        // macro defined in any values file. A later definition of the same name overwrites an
        // earlier one, in path order.
        Map<String, String> macros = new HashMap<>();   // all macros of this AAR, from its values files
        res.forEach((path, bytes) -> {
            if (isValues(path))
                MACRO_DEF.matcher(new String(bytes, StandardCharsets.UTF_8)).results()
                         .forEach(m -> macros.put(m.group(1), m.group(2).trim()));
        });
        // Each pass resolves at least one more level. With a = "@macro/b", b = "@macro/c" and c =
        // "8dp", all three become "8dp" within two passes. Unknown names and chains deeper than
        // five, including cycles, keep their "@macro/..." text. No fixes are counted here.
        for (int i = 0; i < 5; i++)   // a macro may refer to another macro
            macros.replaceAll((k, v) -> rewrite(v, MACRO_REF, null, null, m -> macros.getOrDefault(m.group(1), m.group())));
        // Remembers directories already created, so createDirectories runs once per directory.
        Set<Path> made = new HashSet<>();
        for (Map.Entry<String, byte[]> e : res.entrySet()) {
            String path = e.getKey();
            byte[] bytes = e.getValue();
            // raw/ and raw-* files, such as "raw-en/x.xml", and non-XML files are copied byte for
            // byte.
            if (path.endsWith(".xml") && !path.startsWith("raw/") && !path.startsWith("raw-"))
                bytes = sanitizeXml(path, new String(bytes, StandardCharsets.UTF_8), macros, fixes)
                        .getBytes(StandardCharsets.UTF_8);
            Path t = dir.resolve(path);
            if (made.add(t.getParent())) Files.createDirectories(t.getParent());
            Files.write(t, bytes);
        }
    }

    static String sanitizeXml(String path, String s, Map<String, String> macros, Map<String, Integer> fixes) {
        // Macro references are inlined in every XML file, values or not, before anything else.
        s = rewrite(s, MACRO_REF, fixes, "1 @macro inlined", m -> macros.getOrDefault(m.group(1), m.group()));
        // Non-values files, such as layouts and drawables, only get ="@id/ turned into ="@+id/,
        // which declares the id where it is used. They return here and skip the values-only
        // rewrites.
        if (!isValues(path)) return rewrite(s, ID_REF, fixes, "4 @id/ to @+id/", m -> "=\"@+id/");
        // Dropping the definitions loses nothing, since sanitizeRes already gathered them and
        // their uses were inlined above.
        s = rewrite(s, MACRO_DEF, fixes, "1 <macro> dropped", m -> "");
        // <id name="foo"/> becomes <item type="id" name="foo"/>.
        s = rewrite(s, ID_ELEMENT, fixes, "2 <id> to <item type=id>", m -> "<item type=\"id\"" + m.group(1) + "/>");
        // <attr name="android:textSize" format="dimension"/> becomes <attr
        // name="android:textSize"/>. A tag with no format is unchanged and so is not counted.
        s = rewrite(s, ANDROID_ATTR, fixes, "3 format dropped from android: attr", m -> FORMAT.matcher(m.group()).replaceAll(""));
        // The outer rewrite passes a null counter key, so only dropped attrs are counted. seen is
        // fresh for each declare-styleable, so the same attr in two styleables stays in both. The
        // first name= in the element is the attr's own, and an attr without one is kept.
        s = rewrite(s, STYLEABLE, fixes, null, st -> {   // de-duplicate the attrs of each declare-styleable
            Set<String> seen = new HashSet<>();
            return st.group(1) + rewrite(st.group(2), ATTR_ELEMENT, fixes, "3 duplicate styleable attr dropped", m -> {
                Matcher n = NAME.matcher(m.group(1));
                return n.find() && !seen.add(n.group(1)) ? "" : m.group();
            }) + st.group(3);
        });
        // <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
        // name="w">50%</item>.
        return rewrite(s, PERCENT_DIMEN, fixes, "5 percent dimen to fraction",
                m -> "<item type=\"dimen\" format=\"fraction\"" + m.group(1) + ">" + m.group(2) + "</item>");
    }

    /** Replaces every match of p by f(match), counting the changed ones under fixes[what]. */
    static String rewrite(String s, Pattern p, Map<String, Integer> fixes, String what, Function<MatchResult, String> f) {
        return p.matcher(s).replaceAll(m -> {
            String r = f.apply(m);
            // A match is counted only when its replacement differs. A null what turns counting
            // off, which is why sanitizeRes can pass a null fixes map.
            if (what != null && !r.equals(m.group())) fixes.merge(what, 1, Integer::sum);
            // Quoting keeps any $ or \ in the replacement literal rather than letting replaceAll
            // read it as a group reference.
            return Matcher.quoteReplacement(r);
        });
    }

    /**
     * Covers qualified folders such as "values-night/colors.xml", but not a folder named
     * "valuesx/".
     */
    static boolean isValues(String resPath) {
        return resPath.startsWith("values/") || resPath.startsWith("values-");
    }

    // ---------------------------------------------------------------- framework

    static void framework(Path dir, Path apk) throws IOException {
        // Only the manifest and resources.arsc are required; res/ is optional.
        for (String f : List.of("AndroidManifest.xml", "resources.arsc"))
            if (!Files.isRegularFile(dir.resolve(f))) throw fail("framework resources incomplete, missing " + dir.resolve(f));
        // The apk counts as current only when it is strictly newer than every file and directory
        // under dir. An equal timestamp rebuilds it.
        if (Files.isRegularFile(apk) && Files.getLastModifiedTime(apk).compareTo(newest(List.of(dir))) > 0) {
            System.out.println("AarTool framework: " + apk + " is up to date");
            return;
        }
        List<Path> res = new ArrayList<>();
        if (Files.isDirectory(dir.resolve("res")))
            try (Stream<Path> s = Files.walk(dir.resolve("res"))) { s.filter(Files::isRegularFile).sorted().forEach(res::add); }
        Files.createDirectories(apk.toAbsolutePath().getParent());
        // Writing to .tmp and then moving it means an interrupted run never leaves a partial file
        // at apk that the check above would take as current.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(tmp))) {
            addEntry(zip, "AndroidManifest.xml", Files.readAllBytes(dir.resolve("AndroidManifest.xml")), false);
            addEntry(zip, "resources.arsc", Files.readAllBytes(dir.resolve("resources.arsc")), true);
            // Names are relative to dir, so they start with "res/" and use forward slashes on any
            // platform.
            for (Path p : res) addEntry(zip, dir.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p), false);
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        System.out.println("AarTool framework: wrote " + apk + " (" + (res.size() + 2) + " entries)");
    }

    private static void addEntry(ZipOutputStream zip, String name, byte[] data, boolean stored) throws IOException {
        ZipEntry e = new ZipEntry(name);
        // ZipOutputStream needs the size, compressed size and CRC of a STORED entry before
        // putNextEntry, or it throws a ZipException.
        if (stored) {
            CRC32 crc = new CRC32();
            crc.update(data);
            e.setMethod(ZipEntry.STORED);
            e.setSize(data.length);
            e.setCompressedSize(data.length);
            e.setCrc(crc.getValue());
        }
        zip.putNextEntry(e);
        zip.write(data);
        zip.closeEntry();
    }

    // ---------------------------------------------------------------- resources

    record Sym(String javaType, String type, String name, String value) {}

    /**
     * Parses the arguments, returns early when the stamp and output times show nothing changed,
     * runs aapt, then writes the library R classes and the test config. The stamp is written last.
     */
    static void resources(String[] args) throws IOException, InterruptedException {
        Map<String, String> o = new HashMap<>();
        Set<String> keys = Set.of("aapt", "manifest", "res", "aars", "framework", "gen", "out", "extraPackages",
                "extraRes", "assets", "minSdk", "targetSdk", "testConfig");
        for (String a : args) {
            int i = a.indexOf('=');
            // Rejects arguments with no "=", an empty key or an unknown key. Values may be empty
            // and are trimmed, and a repeated key keeps its last value.
            if (i <= 0 || !keys.contains(a.substring(0, i))) throw fail("bad argument '" + a + "'\n" + USAGE);
            o.put(a.substring(0, i), a.substring(i + 1).trim());
        }
        Path manifest = required(o, "manifest"), aars = required(o, "aars"), framework = required(o, "framework");
        Path gen = required(o, "gen"), out = required(o, "out"), testConfig = required(o, "testConfig");
        // An empty or absent res= means no app resources. A given res directory that does not
        // exist still counts as an input but is not passed to aapt.
        Path appRes = o.getOrDefault("res", "").isEmpty() ? null : Path.of(o.get("res")).toAbsolutePath();
        List<String> extraPackages = split(o.get("extraPackages"));
        List<Path> extraRes = split(o.get("extraRes")).stream().map(p -> Path.of(p).toAbsolutePath()).toList();
        Path assets = o.getOrDefault("assets", "").isEmpty() ? null : Path.of(o.get("assets")).toAbsolutePath();
        // These three inputs must exist, and every extraRes entry must be a directory. res and
        // assets may be missing.
        for (Path p : List.of(manifest, framework, aars.resolve("index.tsv")))
            if (!Files.isRegularFile(p)) throw fail("resources: input not found: " + p);
        for (Path p : extraRes) if (!Files.isDirectory(p)) throw fail("resources: extraRes directory not found: " + p);
        String pkg = manifestPackage(Files.readString(manifest));
        if (pkg == null) throw fail("resources: no package attribute in " + manifest);
        // Blank lines are skipped; every other row is split on tabs into the columns unpack wrote.
        List<String[]> index = Files.readAllLines(aars.resolve("index.tsv")).stream()
                .filter(l -> !l.isBlank()).map(l -> l.split("\t")).toList();

        Path apOut = out.resolve("resources.ap_"), rTxt = out.resolve("R.txt"), stamp = out.resolve("resources.stamp");
        // Holds the raw arguments, so changing any argument, or only their order, forces a rerun.
        String stampText = STAMP_VERSION + "\n" + String.join("\n", args) + "\n";
        List<Path> inputs = new ArrayList<>(List.of(manifest, framework, aars.resolve("index.tsv")));
        if (appRes != null) inputs.add(appRes);
        inputs.addAll(extraRes);
        if (assets != null && Files.isDirectory(assets)) inputs.add(assets);
        // Only the app package's R.java is checked here; the library R classes are not.
        List<Path> outputs = List.of(apOut, rTxt, testConfig, gen.resolve(pkg.replace('.', '/')).resolve("R.java"), stamp);
        FileTime newestInput = newest(inputs);
        boolean upToDate = Files.isRegularFile(stamp) && Files.readString(stamp).equals(stampText);
        // Current only if the stamp text matches and every output exists and is strictly newer
        // than the newest input. newest walks directories, so editing any res file counts.
        for (Path f : outputs) upToDate &= Files.isRegularFile(f) && Files.getLastModifiedTime(f).compareTo(newestInput) > 0;
        if (upToDate) {
            System.out.println("AarTool resources: outputs are up to date");
            return;
        }

        // Removing the stamp first means a run that fails after this point is never taken as
        // current.
        Files.deleteIfExists(stamp);
        Files.createDirectories(gen);
        Files.createDirectories(out);
        // Deletes every R.java under gen, so R classes of libraries dropped since the last run do
        // not linger. aapt and the loop below write the current ones again.
        try (Stream<Path> s = Files.walk(gen)) {   // drop R classes of an earlier run
            for (Path p : s.filter(p -> p.getFileName().toString().equals("R.java")).toList()) Files.delete(p);
        }
        // -m puts R.java in package directories under -J, --auto-add-overlay accepts resources
        // found only in later -S directories, and --output-text-symbols writes the rTxt file into
        // out.
        List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors", "-M", abs(manifest), "-I", abs(framework),
                "-J", abs(gen), "-F", abs(apOut), "--output-text-symbols", abs(out)));
        if (!extraPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extraPackages)));
        if (o.containsKey("minSdk")) cmd.addAll(List.of("--min-sdk-version", o.get("minSdk")));
        if (o.containsKey("targetSdk")) cmd.addAll(List.of("--target-sdk-version", o.get("targetSdk")));
        if (assets != null && Files.isDirectory(assets)) cmd.addAll(List.of("-A", abs(assets)));
        // The -S order is app res, then extraRes, then the AARs in name order. aapt 1 lets the
        // leftmost directory win a clash, so app resources override library ones.
        List<String> resDirs = new ArrayList<>();
        if (appRes != null && Files.isDirectory(appRes)) resDirs.add(appRes.toString());
        extraRes.forEach(p -> resDirs.add(p.toString()));
        for (String[] row : index) if (row.length > 2 && !row[2].equals("-")) resDirs.add(row[2]);
        for (String d : resDirs) cmd.addAll(List.of("-S", d));
        System.out.println("AarTool resources: running aapt with " + resDirs.size() + " res dirs");
        Process proc;
        try {
            // Merging stderr into stdout lets one reader drain all output. Draining before waitFor
            // keeps aapt from blocking on a full pipe.
            proc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw fail("cannot run '" + cmd.get(0) + "' (apt-get install aapt?): " + e.getMessage());
        }
        try (BufferedReader r = proc.inputReader()) { r.lines().forEach(System.out::println); }
        int rc = proc.waitFor();
        // The message includes the full command so it can be rerun by hand.
        if (rc != 0) throw fail("aapt failed with exit code " + rc + ", command:\n" + String.join(" ", cmd));

        // R.java for each library package: the library's own symbols, with the app's final values
        Map<String, Sym> app = new HashMap<>();
        // Keyed by type and name, for example "string app_name". The app's R.txt holds the final
        // ids of all merged resources.
        for (Sym s : readRTxt(rTxt)) app.put(s.type + " " + s.name, s);
        // TreeMaps sort packages, classes and fields, so the generated files come out the same on
        // every run.
        Map<String, Map<String, Map<String, Sym>>> libs = new TreeMap<>();   // package -> type -> name -> symbol
        for (String[] row : index) {
            // Rows without a package or R.txt are skipped. So are the app package and
            // extraPackages, because aapt writes their R classes itself through -J and
            // --extra-packages.
            if (row.length < 4 || row[1].equals("-") || row[3].equals("-")) continue;
            if (row[1].equals(pkg) || extraPackages.contains(row[1])) continue;
            // AARs sharing a package merge into one R class. A later AAR's symbol with the same
            // type and name replaces the earlier one.
            for (Sym s : readRTxt(Path.of(row[3])))
                libs.computeIfAbsent(row[1], k -> new TreeMap<>()).computeIfAbsent(s.type, k -> new TreeMap<>()).put(s.name, s);
        }
        List<String> missing = new ArrayList<>();
        int fields = 0;
        for (var lib : libs.entrySet()) {
            StringBuilder sb = new StringBuilder("/* Generated by AarTool: the library's R.txt symbols, the app's values. */\n");
            sb.append("package ").append(lib.getKey()).append(";\n\npublic final class R {\n");
            for (var type : lib.getValue().entrySet()) {
                sb.append("    public static final class ").append(type.getKey()).append(" {\n");
                for (Sym s : type.getValue().values()) {
                    Sym v = app.get(s.type + " " + s.name);
                    // The app value is used only if the Java types match. If the library lists
                    // "int string foo 0x7f0a0001" and the app has "int string foo 0x7f0e0123", the
                    // field gets 0x7f0e0123; if the app lacks it, the field gets 0, or { } for
                    // int[].
                    String value = v != null && v.javaType.equals(s.javaType) ? v.value : null;
                    if (value == null) {
                        missing.add(lib.getKey() + ".R." + s.type + "." + s.name);
                        value = s.javaType.equals("int[]") ? "{ }" : "0";
                    }
                    sb.append("        public static ").append(s.javaType).append(' ').append(s.name)
                      .append(" = ").append(value).append(";\n");
                    fields++;
                }
                sb.append("    }\n");
            }
            Path file = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.append("}\n"));
        }
        // Names at most 20 of the missing symbols and ends with "..." when there are more.
        System.out.println("AarTool resources: " + app.size() + " app symbols, " + libs.size() + " library R classes with "
                + fields + " fields, " + missing.size() + " of them not in the app R.txt (set to 0 / empty)"
                + (missing.isEmpty() ? "" : ": " + String.join(" ", missing.subList(0, Math.min(20, missing.size())))
                   + (missing.size() > 20 ? " ..." : "")));

        // The properties use absolute paths to the manifest and the resources.ap_ that aapt wrote.
        Files.createDirectories(testConfig.toAbsolutePath().getParent());
        Files.writeString(testConfig, "android_merged_manifest=" + abs(manifest) + "\nandroid_resource_apk=" + abs(apOut)
                + "\nandroid_custom_package=" + pkg + "\n");
        Files.writeString(stamp, stampText);
    }

    /** Parses R.txt lines "int type name 0x7f..." and "int[] styleable Name { 0x..., ... }". */
    static List<Sym> readRTxt(Path file) throws IOException {
        List<Sym> syms = new ArrayList<>();
        for (String line : Files.readAllLines(file)) {
            // The limit of 4 keeps a styleable's "{ 0x..., 0x... }" as one value. Lines with fewer
            // than four tokens, such as blank ones, are skipped; any other first token than int or
            // int[] fails.
            String[] p = line.trim().split("\\s+", 4);
            if (p.length < 4) continue;
            if (!p[0].equals("int") && !p[0].equals("int[]")) throw fail("unexpected line in " + file + ": " + line);
            syms.add(new Sym(p[0], p[1], p[2], p[3].trim()));
        }
        return syms;
    }

    // ---------------------------------------------------------------- helpers

    private static final Pattern PACKAGE = Pattern.compile(
            "<manifest\\b[^>]*?\\bpackage\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.DOTALL);

    /**
     * Searches the first <manifest tag for a package attribute quoted with ' or ", stopping at the
     * tag's end. Returns null when there is none.
     */
    static String manifestPackage(String manifestXml) {
        Matcher m = PACKAGE.matcher(manifestXml);
        return m.find() ? m.group(1).trim() : null;
    }

    /**
     * Cuts off the last four characters, for example "foo.aar" becomes "foo". Callers pass only
     * names ending in ".aar".
     */
    static String aarName(Path p) {
        String n = p.getFileName().toString();
        return n.substring(0, n.length() - ".aar".length());
    }

    /** Newest modification time of the given files and of everything below the given directories. */
    static FileTime newest(List<Path> paths) throws IOException {
        // Starts at time 0, so when no path exists every output counts as newer. Files.walk
        // includes the directories themselves, so adding or removing a file, which changes its
        // directory's time, is seen.
        FileTime max = FileTime.fromMillis(0);
        for (Path p : paths) {
            // A missing path adds nothing instead of failing.
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : (Iterable<Path>) s::iterator)
                    if (Files.getLastModifiedTime(f).compareTo(max) > 0) max = Files.getLastModifiedTime(f);
            }
        }
        return max;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    static boolean safe(String entryName) {   // no zip-slip
        // Wrapping the name in slashes finds ".." at the start, the end or in between. "../x"
        // becomes "/../x/" and is rejected; "a..b" passes. Backslashes count as separators.
        return !("/" + entryName.replace('\\', '/') + "/").contains("/../") && !entryName.startsWith("/");
    }

    static List<String> split(String list) {
        if (list == null || list.isBlank()) return List.of();
        // " a, ,b " gives [a, b].
        return Arrays.stream(list.split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
    }

    static Path required(Map<String, String> o, String key) {
        String v = o.get(key);
        // An empty value fails just like a missing one. The result is made absolute against the
        // working directory.
        if (v == null || v.isEmpty()) throw fail("resources: missing " + key + "=...\n" + USAGE);
        return Path.of(v).toAbsolutePath();
    }

    static String abs(Path p) { return p.toAbsolutePath().normalize().toString(); }

    /**
     * Needs exactly n arguments; extra ones fail too.
     */
    static void need(String[] a, int n) {
        if (a.length != n) throw fail("expected " + n + " arguments, got " + a.length + "\n" + USAGE);
    }

    /**
     * Returns rather than throws, so callers write "throw fail(...)" and the compiler sees the
     * throw.
     */
    static RuntimeException fail(String msg) { return new RuntimeException("AarTool: " + msg); }

    private AarTool() {}
}
