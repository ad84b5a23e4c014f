/*
 * Build step, run by exec-maven-plugin in generate-sources (java BuildRes.java <basedir> <framework-res.apk>).
 *
 * 1. Unpacks the classes of every AAR that Maven resolved (target/aar-main.txt, target/aar-test.txt) into
 *    target/classes or target/test-classes, and the res/ of the main AARs into target/aar-res, rewritten for aapt v1.
 * 2. Writes a public.xml and an ids file from the hand-given R.java, so that aapt gives every resource that
 *    R.java names the id that R.java gives it.
 * 3. Runs Debian's aapt over the app's res/ and the libraries' res/ into target/resources.ap_ and the
 *    libraries' R classes into target/generated-sources/r.
 * 4. aapt v1 needs attr to be type 0x01, R.java has anim at 0x01 and attr at 0x04: aapt is given them
 *    swapped, and this step swaps them back in resources.arsc, in every compiled XML and in the R files.
 * 5. Fails when an id, a styleable array or index that aapt gave differs from R.java.
 * 6. Writes the test_config.properties that Robolectric reads.
 */

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * All state is static. main sets base and target before anything else, and every readHandR call
 * fills the shared ARRAYS map, so the helpers only work when they are called in main's order.
 */
public class BuildRes {
    static final String APP_PACKAGE = "com.dorratec.mandramahy";
    /**
     * These are the type ids, the byte just below the package byte, that are exchanged between
     * R.java and aapt. The exchange is its own inverse, so swapId serves both directions.
     */
    static final int SWAP_A = 0x01, SWAP_B = 0x04;

    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path framework = Paths.get(args[1]);

        // An AAR that is resolved for both main and tests is unpacked only into target/classes,
        // because the test classpath already includes the main classes.
        List<Path> mainAars = readList(target.resolve("aar-main.txt"));
        List<Path> testAars = new ArrayList<>(readList(target.resolve("aar-test.txt")));
        testAars.removeAll(mainAars);

        // Each call first deletes the files that the previous run listed in its record file.
        // Classes from an AAR that is no longer resolved therefore do not linger.
        unpackClasses(mainAars, target.resolve("classes"), target.resolve("unpacked-main.txt"));
        unpackClasses(testAars, target.resolve("test-classes"), target.resolve("unpacked-test.txt"));

        Path aarRes = target.resolve("aar-res");
        // aar-res and app-res are rebuilt from scratch on every run, so no stale resource from an
        // earlier run reaches aapt.
        deleteTree(aarRes);
        List<Path> libResDirs = new ArrayList<>();
        Set<String> extraPackages = new LinkedHashSet<>();
        // Only main AARs contribute resources. An AAR's package is kept for --extra-packages only
        // when unpackRes returns it.
        for (Path aar : mainAars) {
            String pkg = unpackRes(aar, aarRes, libResDirs);
            if (pkg != null) extraPackages.add(pkg);
        }

        Path appRes = target.resolve("app-res");
        deleteTree(appRes);
        Path srcRes = base.resolve("src/main/res");
        // The app's res is copied rather than used in place, because writePublic writes two
        // generated files into its values folder. That folder is created even when the app has no
        // res at all.
        if (Files.isDirectory(srcRes)) copyTree(srcRes, appRes);
        Files.createDirectories(appRes.resolve("values"));

        Map<String, Map<String, Integer>> handR = readHandR(base.resolve("src/main/java/" + APP_PACKAGE.replace('.', '/') + "/R.java"));
        List<Path> allRes = new ArrayList<>();
        // The app's res comes first. When two folders define the same folded name, define's
        // putIfAbsent keeps the app's spelling.
        allRes.add(appRes);
        allRes.addAll(libResDirs);
        writePublic(handR, allRes, appRes.resolve("values"));

        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        Files.deleteIfExists(apk);
        // --non-constant-id makes aapt write R fields without final, and R_INT accepts that form.
        // --auto-add-overlay lets the later -S folders add resources that the app's folder lacks.
        // -I gives the framework resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework.toString(), "-S", appRes.toString()));
        for (Path d : libResDirs) {
            cmd.add("-S");
            cmd.add(d.toString());
        }
        // The app's package is already the main package named by the manifest. Only the libraries'
        // packages are listed, joined by ':'.
        extraPackages.remove(APP_PACKAGE);
        if (!extraPackages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", extraPackages));
        }
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failing aapt stops the build before any output is patched.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // aapt wrote the apk and the R files with anim and attr exchanged. Both are turned back
        // here, so the check compares real ids against R.java.
        swapInApk(apk);
        List<Path> rFiles;
        try (Stream<Path> s = Files.walk(gen)) {
            rFiles = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList());
        }
        // Every R.java under gen is rewritten, the libraries' ones included.
        for (Path r : rFiles) Files.writeString(r, swapIdsInText(Files.readString(r)));

        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/') + "/R.java");
        // The check runs on aapt's app R before that file is deleted. After the delete, only the
        // libraries' R classes remain in generated-sources.
        checkIds(handR, appR);
        Files.delete(appR);

        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The properties point Robolectric at the patched resource apk, the manifest and the app
        // package.
        Files.writeString(cfg, "android_resource_apk=" + apk + "\nandroid_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        // The file is a path list joined by the platform path separator, and only .aar entries are
        // kept. A missing or blank file gives an empty list.
        return Arrays.stream(s.split(File.pathSeparator)).filter(x -> x.endsWith(".aar")).map(Paths::get).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- classes

    static void unpackClasses(List<Path> aars, Path out, Path record) throws IOException {
        // The record file holds paths relative to out, one per line.
        if (Files.exists(record)) {
            for (String line : Files.readAllLines(record)) Files.deleteIfExists(out.resolve(line));
        }
        List<String> written = new ArrayList<>();
        Files.createDirectories(out);
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Both an AAR's classes.jar and any jar under libs/ are unpacked. A later jar
                    // overwrites a file that an earlier one wrote at the same path.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unpackJar(in, out, written);
                        }
                    }
                }
            }
        }
        Files.write(record, written);
    }

    static void unpackJar(InputStream jar, Path out, List<String> written) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        ZipEntry e;
        while ((e = zin.getNextEntry()) != null) {
            // Directories and META-INF are skipped, except META-INF/services, whose files
            // ServiceLoader reads. Because && binds tighter than ||, the services exception
            // applies only to META-INF names.
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")) continue;
            byte[] data = zin.readAllBytes();
            if (e.getName().endsWith(".class")) data = fixOldClass(data);
            Path f = out.resolve(e.getName());
            Files.createDirectories(f.getParent());
            Files.write(f, data);
            // Every written path is recorded, duplicates included, for the next run's cleanup.
            written.add(e.getName());
        }
    }

    /**
     * Java 7 class files without StackMapTable frames (WeChat open SDK, Umeng) fail the JVM's verifier; marked as
     * version 50 they are verified by type inference instead.
     */
    static byte[] fixOldClass(byte[] c) {
        // Bytes 6 and 7 hold the big-endian major version. Only major version 51 is touched;
        // shorter arrays and all other versions are returned unchanged.
        if (c.length < 8 || (c[6] & 0xff) != 0 || (c[7] & 0xff) != 51) return c;
        String text = new String(c, StandardCharsets.ISO_8859_1);
        // A class whose constant pool names StackMapTable already has frames. A class naming
        // BootstrapMethods uses invokedynamic, which version 50 does not allow. Both keep version
        // 51. ISO-8859-1 maps each byte to one char, so the search is a plain byte match.
        if (text.contains("StackMapTable") || text.contains("BootstrapMethods")) return c;
        // The array is changed in place, and the same array is returned.
        c[7] = 50;
        return c;
    }

    // ---------------------------------------------------------------- library res

    static final Pattern MANIFEST_PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    static String unpackRes(Path aar, Path aarRes, List<Path> resDirs) throws IOException {
        // Each AAR gets its own folder, named after the file without .aar. For example,
        // foo-1.2.aar unpacks to aar-res/foo-1.2/res.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarRes.resolve(name);
        boolean hasRes = false;
        String pkg = null;
        boolean nonEmptyRTxt = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("AndroidManifest.xml")) {
                    Matcher m = MANIFEST_PACKAGE.matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    // The package is taken from the first package="..." in the manifest text.
                    if (m.find()) pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    nonEmptyRTxt = zip.getInputStream(e).readAllBytes().length > 0;
                } else if (n.startsWith("res/") && !e.isDirectory()) {
                    hasRes = true;
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML files are rewritten; every other file is copied byte for byte.
                    if (n.endsWith(".xml")) data = rewriteXml(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Path f = dir.resolve(n);
                    Files.createDirectories(f.getParent());
                    Files.write(f, data);
                }
            }
        }
        if (hasRes) resDirs.add(dir.resolve("res"));
        // The package is returned only for an AAR with res files or a non-empty R.txt. An AAR with
        // res but no package in its manifest returns null too, yet its res folder is still added.
        return hasRes || nonEmptyRTxt ? pkg : null;
    }

    /** AAR resources are made for aapt2; these are the forms aapt v1 reads differently. */
    static String rewriteXml(String path, String xml) {
        // Values folders with qualifiers also match, for example res/values-zh/strings.xml.
        boolean values = path.matches("res/values[^/]*/.*");
        if (values) {
            // For example, <id name="title"/> becomes <item type="id" name="title"/>.
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Only <attr> tags that name an android: attribute lose their format="..."; all other
            // attrs keep it. quoteReplacement keeps any $ or backslash in the tag literal.
            Matcher m = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            xml = m.appendTail(sb).toString();
        } else {
            // In non-values files, every "@id/x becomes "@+id/x, so aapt creates the id wherever
            // it is referenced.
            xml = xml.replaceAll("\"@id/", "\"@+id/");
        }
        return xml;
    }

    // ---------------------------------------------------------------- public.xml from R.java

    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+)");
    static final Pattern R_INT = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*(-?\\d+);");
    static final Pattern R_ARRAY = Pattern.compile("public static (?:final )?int\\[\\] (\\w+)\\s*=\\s*\\{([^}]*)\\};", Pattern.DOTALL);

    /** type -> name -> id; styleable arrays are kept as "styleable[]" -> name -> index into ARRAYS. */
    static Map<String, Map<String, Integer>> readHandR(Path rJava) throws IOException {
        String text = Files.readString(rJava);
        Map<String, Map<String, Integer>> r = new LinkedHashMap<>();
        Matcher cls = R_CLASS.matcher(text);
        List<int[]> bounds = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Each class header starts a section that runs to the next header or to the end of the
        // text. A field belongs to the last header before it, so nested classes must not
        // themselves contain nested classes.
        while (cls.find()) {
            bounds.add(new int[]{cls.start(), 0});
            names.add(cls.group(1));
        }
        for (int i = 0; i < bounds.size(); i++) {
            int end = i + 1 < bounds.size() ? bounds.get(i + 1)[0] : text.length();
            String body = text.substring(bounds.get(i)[0], end);
            // Two sections with the same class name merge into one map.
            Map<String, Integer> m = r.computeIfAbsent(names.get(i), k -> new LinkedHashMap<>());
            Matcher mi = R_INT.matcher(body);
            while (mi.find()) m.put(mi.group(1), Integer.parseInt(mi.group(2)));
            Matcher ma = R_ARRAY.matcher(body);
            while (ma.find()) {
                // Elements may be hex (0x...) or decimal. Hex is parsed as a long and then
                // narrowed, so eight digits with the top bit set still give an int.
                int[] values = Arrays.stream(ma.group(2).split(",")).map(String::trim).filter(s -> !s.isEmpty())
                        .mapToInt(s -> s.startsWith("0x") ? (int) Long.parseLong(s.substring(2), 16) : Integer.parseInt(s)).toArray();
                // Arrays go into the shared ARRAYS map, keyed by bare name without the class, and
                // are not added to r.
                ARRAYS.put(ma.group(1), values);
            }
        }
        return r;
    }

    /**
     * main's readHandR fills this map with R.java's arrays. checkIds copies them out and clears
     * the map before its second parse.
     */
    static final Map<String, int[]> ARRAYS = new LinkedHashMap<>();

    /**
     * Self-closing tags match as well, because [^>]* also takes the slash.
     */
    static final Pattern NAMED = Pattern.compile("<(string|color|dimen|style|attr|declare-styleable|item|bool|integer|array|string-array|integer-array|plurals|drawable|fraction|id|enum|flag)\\b([^>]*)>");
    static final Pattern ATTR_NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern ATTR_TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");
    static final Pattern NEW_ID = Pattern.compile("@\\+id/([\\w.]+)");

    /**
     * R.java field names turn '.', '-' and ':' into '_', so names are compared in that form. For
     * example, Theme.App.Dark and Theme_App_Dark fold to the same key.
     */
    static String fold(String name) {
        return name.replace('.', '_').replace('-', '_').replace(':', '_');
    }

    /** Writes public.xml (with attr and anim swapped) and the ids that R.java gives, for every name res defines. */
    static void writePublic(Map<String, Map<String, Integer>> handR, List<Path> resDirs, Path valuesDir) throws IOException {
        Map<String, Map<String, String>> defined = new HashMap<>(); // type -> folded -> real name
        for (Path res : resDirs) {
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String folder = res.relativize(f).getName(0).toString();
                    // The first folder under res gives the type, with qualifiers dropped:
                    // drawable-xhdpi becomes drawable.
                    String type = folder.split("-")[0];
                    String file = f.getFileName().toString();
                    if (!type.equals("values")) {
                        // A file outside values defines a resource named after the file.
                        // ic_back.9.png gives ic_back and main.xml gives main; only the last
                        // extension is cut otherwise.
                        String name = file.replaceAll("\\.9\\.png$", "").replaceAll("\\.[^.]+$", "");
                        define(defined, type, name);
                    }
                    if (!file.endsWith(".xml")) continue;
                    String xml = Files.readString(f, StandardCharsets.UTF_8);
                    // Any XML file, layouts and values alike, can create ids with @+id/.
                    Matcher id = NEW_ID.matcher(xml);
                    while (id.find()) define(defined, "id", id.group(1));
                    if (!type.equals("values")) continue;
                    Matcher m = NAMED.matcher(xml);
                    while (m.find()) {
                        Matcher n = ATTR_NAME.matcher(m.group(2));
                        if (!n.find()) continue;
                        String name = n.group(1);
                        String tag = m.group(1);
                        String t;
                        switch (tag) {
                            case "item":
                                Matcher ty = ATTR_TYPE.matcher(m.group(2));
                                // An <item> without a type attribute, such as one inside a style,
                                // defines nothing here.
                                if (!ty.find()) continue;
                                t = ty.group(1);
                                break;
                            case "declare-styleable": t = "styleable"; break;
                            case "string-array": case "integer-array": t = "array"; break;
                            // aapt gives each enum and flag value an id, so these count as ids.
                            case "enum": case "flag": t = "id"; break;
                            default: t = tag;
                        }
                        // android: attrs refer to the framework's attributes, so they get no entry
                        // of the app's own.
                        if (t.equals("attr") && name.startsWith("android:")) continue;
                        define(defined, t, name);
                    }
                }
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Map<String, Integer>> type : handR.entrySet()) {
            // R.styleable holds array indices, not resource ids. Styleable values are compared in
            // checkIds instead.
            if (type.getKey().equals("styleable")) continue;
            Map<String, String> names = defined.getOrDefault(type.getKey(), Map.of());
            for (Map.Entry<String, Integer> e : type.getValue().entrySet()) {
                String real = names.get(e.getKey());
                // A name that R.java lists but no res folder defines is skipped. Only names known
                // to both sides are pinned.
                if (real == null) continue;
                // The id is written with attr and anim exchanged. For example, R.java's 0x7f040002
                // goes out as 0x7f010002. The res spelling is used here, not the folded name.
                pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type.getKey(), real, swapId(e.getValue())));
                // Each pinned id is also declared as an <item type="id"> in the second file.
                if (type.getKey().equals("id")) ids.append(String.format("    <item type=\"id\" name=\"%s\"/>\n", real));
            }
        }
        Files.writeString(valuesDir.resolve("zz_public.xml"), pub.append("</resources>\n"));
        Files.writeString(valuesDir.resolve("zz_public_ids.xml"), ids.append("</resources>\n"));
    }

    static void define(Map<String, Map<String, String>> defined, String type, String name) {
        // The first spelling that is seen for a folded name wins.
        defined.computeIfAbsent(type, k -> new HashMap<>()).putIfAbsent(fold(name), name);
    }

    // ---------------------------------------------------------------- the attr/anim swap

    static int swapId(int id) {
        // Only app ids, whose top byte is 0x7f, are changed. Framework ids such as 0x01010000 pass
        // through untouched.
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >> 16) & 0xff;
        // Only the type byte changes: 0x7f010005 becomes 0x7f040005, and 0x7f040005 becomes
        // 0x7f010005.
        if (t == SWAP_A) return (id & 0xff00ffff) | (SWAP_B << 16);
        if (t == SWAP_B) return (id & 0xff00ffff) | (SWAP_A << 16);
        return id;
    }

    static String swapIdsInText(String text) {
        // This is the text form of swapId for R files. It needs a lowercase "0x7f0", then 1 or 4,
        // then four hex digits. The 1 and 4 are written into the pattern, so it matches SWAP_A and
        // SWAP_B only while they stay 0x01 and 0x04.
        Matcher m = Pattern.compile("0x7f0([14])([0-9a-fA-F]{4})").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "4" : "1") + m.group(2));
        m.appendTail(sb);
        return sb.toString();
    }

    static void swapInApk(Path apk) throws IOException {
        // A new zip is written beside the apk and moved over it only at the end. A failure midway
        // therefore leaves the old apk in place.
        Path tmp = apk.resolveSibling("resources.ap_.tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp.toFile()))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                // Android's binary resource format is little-endian.
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) patchTable(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) patchXml(b);
                ZipEntry o = new ZipEntry(e.getName());
                // Stored entries, and resources.arsc always, are written stored. ZipOutputStream
                // needs the size, compressed size and CRC in advance for stored entries. All other
                // entries are deflated anew.
                if (e.getMethod() == ZipEntry.STORED || e.getName().equals("resources.arsc")) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static boolean isRef(int dataType) {
        // These are the Res_value data types that carry a resource id: reference, attribute and
        // their dynamic forms. Other values, such as colours or ints, stay as they are even when
        // they look like an id.
        return dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08;
    }

    static void patchValue(ByteBuffer b, int at) {
        // at points to a Res_value, which holds a 2-byte size and a zero byte, then the data type
        // at +3 and the data at +4.
        int dataType = b.get(at + 3) & 0xff;
        if (isRef(dataType)) b.putInt(at + 4, swapId(b.getInt(at + 4)));
    }

    static void patchTable(ByteBuffer b) {
        int size = b.getInt(4);
        // The chunks start after the table header, whose size is at +2. The total size is at +4,
        // and each chunk's own size at +4 advances the walk.
        int pos = b.getShort(2) & 0xffff;
        while (pos < size) {
            int type = b.getShort(pos) & 0xffff;
            if (type == 0x0200) patchPackage(b, pos);
            pos += b.getInt(pos + 4);
        }
    }

    static void patchPackage(ByteBuffer b, int p) {
        int headerSize = b.getShort(p + 2) & 0xffff;
        int end = p + b.getInt(p + 4);
        // typeStrings sits at +268 in the package header, after the 8-byte chunk header, the
        // 4-byte id and the 128-char UTF-16 name.
        int typeStrings = p + b.getInt(p + 268);
        // The offset array follows the type string pool's header. Entry n-1 names type n, so
        // exchanging entries 0 and 3 renames types 1 and 4 to fit the swapped ids.
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int a = b.getInt(offsets + 4 * (SWAP_A - 1));
        b.putInt(offsets + 4 * (SWAP_A - 1), b.getInt(offsets + 4 * (SWAP_B - 1)));
        b.putInt(offsets + 4 * (SWAP_B - 1), a);
        int pos = p + headerSize;
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff;
            int hs = b.getShort(pos + 2) & 0xffff;
            int cs = b.getInt(pos + 4);
            // Type spec chunks (0x0202) and type chunks (0x0201) carry their type id at +8, and
            // that id is exchanged.
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                if (id == SWAP_A) b.put(pos + 8, (byte) SWAP_B);
                else if (id == SWAP_B) b.put(pos + 8, (byte) SWAP_A);
            }
            if (type == 0x0201) {
                // Only dense tables with 32-bit offsets are handled. Flag bits 0x01 or 0x02 stop
                // the build rather than being misread.
                if ((b.get(pos + 9) & 0x03) != 0) throw new IllegalStateException("sparse or 16-bit entries are not expected from aapt v1");
                int count = b.getInt(pos + 12);
                int entriesStart = pos + b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    // The entry offsets follow the chunk header, and -1 marks a missing entry.
                    int off = b.getInt(pos + hs + 4 * i);
                    if (off == -1) continue;
                    int e = entriesStart + off;
                    int eSize = b.getShort(e) & 0xffff;
                    int flags = b.getShort(e + 2) & 0xffff;
                    // A complex entry (flag 0x0001) has its parent id at +8 and n maps after its
                    // header. Each map is 12 bytes: an attribute id, then a Res_value, and all of
                    // them are swapped or patched. A simple entry has one Res_value right after
                    // its header.
                    if ((flags & 0x0001) != 0) {
                        b.putInt(e + 8, swapId(b.getInt(e + 8)));
                        int n = b.getInt(e + 12);
                        int m = e + eSize;
                        for (int j = 0; j < n; j++, m += 12) {
                            b.putInt(m, swapId(b.getInt(m)));
                            patchValue(b, m + 4);
                        }
                    } else {
                        patchValue(b, e + eSize);
                    }
                }
            }
            pos += cs;
        }
    }

    static void patchXml(ByteBuffer b) {
        int size = b.getInt(4);
        int pos = b.getShort(2) & 0xffff;
        while (pos < size) {
            int type = b.getShort(pos) & 0xffff;
            int hs = b.getShort(pos + 2) & 0xffff;
            int cs = b.getInt(pos + 4);
            // The resource map chunk (0x0180) is an array of attribute ids, one per string pool
            // index, and each id is swapped.
            if (type == 0x0180) {
                for (int i = pos + hs; i < pos + cs; i += 4) b.putInt(i, swapId(b.getInt(i)));
            } else if (type == 0x0102) {
                // For a start element (0x0102), the attribute extension follows the header.
                // Attributes begin at start and are attrSize bytes each, with the typed value at
                // +12, after the namespace, name and raw value fields.
                int ext = pos + hs;
                int start = b.getShort(ext + 8) & 0xffff;
                int attrSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) patchValue(b, ext + start + i * attrSize + 12);
            }
            pos += cs;
        }
    }

    // ---------------------------------------------------------------- the check

    static void checkIds(Map<String, Map<String, Integer>> handR, Path appR) throws IOException {
        Map<String, Map<String, Integer>> made = new HashMap<>();
        Map<String, int[]> handArrays = new LinkedHashMap<>(ARRAYS);
        // The map is cleared so that the second parse fills it with aapt's arrays only.
        ARRAYS.clear();
        // aapt writes ids in hex while R_INT reads only decimals. readHandR takes a path, hence
        // the temp file.
        made.putAll(readHandR(writeTemp(hexToDecimal(Files.readString(appR)))));
        Map<String, int[]> madeArrays = new HashMap<>(ARRAYS);
        List<String> diffs = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> t : handR.entrySet()) {
            Map<String, Integer> m = made.getOrDefault(t.getKey(), Map.of());
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                Integer got = m.get(e.getKey());
                // Only names present on both sides are compared; names only one side has are not
                // reported. All differences are collected first and then reported in one
                // exception.
                if (got != null && !got.equals(e.getValue()))
                    diffs.add(String.format("R.%s.%s: aapt gives %d (0x%08x), R.java %d", t.getKey(), e.getKey(), got, got, e.getValue()));
            }
        }
        for (Map.Entry<String, int[]> a : handArrays.entrySet()) {
            int[] got = madeArrays.get(a.getKey());
            if (got != null && !Arrays.equals(got, a.getValue()))
                diffs.add("R.styleable." + a.getKey() + ": aapt gives " + Arrays.toString(got) + ", R.java " + Arrays.toString(a.getValue()));
        }
        if (!diffs.isEmpty()) throw new IllegalStateException("resource ids differ from R.java:\n  " + String.join("\n  ", diffs));
    }

    static String hexToDecimal(String text) {
        // Every 0x literal in the text is converted, comments included. For example, 0x7f040003
        // becomes 2130968579, and 0xffffffff becomes -1 through the long-to-int cast.
        Matcher m = Pattern.compile("0x([0-9a-fA-F]{1,8})").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Integer.toString((int) Long.parseLong(m.group(1), 16)));
        m.appendTail(sb);
        return sb.toString();
    }

    static Path writeTemp(String text) throws IOException {
        // The path is fixed, so the file is overwritten on every run.
        Path f = target.resolve("aapt-R.java.txt");
        Files.writeString(f, text);
        return f;
    }

    // ---------------------------------------------------------------- files

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes the deepest paths first, so each directory is already empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            // The walk lists each directory before its contents, so parent folders exist before
            // files are copied into them.
            for (Path f : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
