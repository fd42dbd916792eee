/*
 * Prepares Android library archives for a plain JVM build and test run, in three stages that main
 * calls in order. explode copies each archive's jars into a class output directory and leaves the
 * unzipped archive under work. linkResources compiles each archive's resources and the app's,
 * links them into one resource package, and generates R classes. writeTestConfig records where
 * those outputs live. The stages share static fields: opt holds the options, work the scratch
 * root, and knownAttrs and renamedAttrs carry results from the XML rewriting to the compatibility
 * attributes linked afterwards. Marker files and cached zips let a rerun skip archives already
 * handled.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by exec-maven-plugin (java AarPrep.java --key=value ...), JDK only.
 * 1. unzips every .aar copied by maven-dependency-plugin; puts classes.jar + libs/*.jar contents into
 *    the class output dir (main AARs) or test class dir (test-only AARs); renames
 *    META-INF/*.kotlin_module so that modules with equal names do not overwrite each other;
 * 2. copies AAR res/ with fixes for the API-29 aapt2 + framework-res.apk (drops -v30+ dirs, strips
 *    android: attributes unknown to API 29, renames unknown <attr name="android:x"/> in styleables to a
 *    local attr "android_x" so R.styleable.Foo_android_x still exists), aapt2-compiles each AAR and the
 *    app res, links them into one resource APK + R.java for the app and every AAR package;
 * 3. writes com/android/tools/test_config.properties for Robolectric.
 */
public class AarPrep {
  /**
   * Command-line options, keyed by name without the leading dashes.
   */
  static Map<String, String> opt = new HashMap<>();
  /**
   * Scratch root for unzipped archives, compiled resource zips, caches and the linked package;
   * main sets it before any other stage runs.
   */
  static Path work;
  /**
   * Attribute names defined by the framework package, filled by loadKnownAttrs; fixXml keeps an
   * android: name only if it is here, so this must be loaded before any resources are sanitized.
   */
  static Set<String> knownAttrs = new HashSet<>();
  /**
   * Sorted, so the generated compat_attrs.xml lists names in a stable order; fixXml adds to it,
   * and linkResources declares every entry as a local android_ attribute.
   */
  static Map<String, String> renamedAttrs = new TreeMap<>(); // attr name -> format

  public static void main(String[] args) throws Exception {
    // Each argument has the form --key=value, so --work=target/prep gives i = 6, key "work" and
    // value "target/prep"; only the first '=' splits, so a value may itself contain '='.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(2, i), a.substring(i + 1)); }
    work = Paths.get(opt.get("work"));
    Files.createDirectories(work);
    // Main archives go into the class output; their directory names are collected next so the test
    // pass can skip them.
    List<Path> mainAars = explode(Paths.get(opt.get("aars-main")), Paths.get(opt.get("classes")), Set.of());
    Set<String> inMain = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    // Test archives are optional, and their returned directories are dropped, so only main
    // archives take part in resource linking.
    if (opt.containsKey("aars-test")) explode(Paths.get(opt.get("aars-test")), Paths.get(opt.get("test-classes")), inMain);
    // Runs after both passes because it reads the unzipped archives under work.
    linkResources(mainAars);
    // Runs last because the properties point at the resource package the link step has just
    // produced.
    writeTestConfig();
  }

  /** Unzips each .aar once into work/aar/NAME and its jars into classesDir. */
  static List<Path> explode(Path aarDir, Path classesDir, Set<String> skip) throws IOException {
    List<Path> out = new ArrayList<>();
    if (!Files.isDirectory(aarDir)) return out;
    Files.createDirectories(classesDir);
    List<Path> aars;
    // Name order fixes the processing order; because later copies replace earlier ones in
    // classesDir, it decides which archive's file remains when two archives ship the same path.
    try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      if (skip.contains(name)) continue; // the test scope copy also holds the main AARs
      Path dir = work.resolve("aar").resolve(name);
      Path stamp = classesDir.resolve("META-INF/aar-stamps/" + name);
      // The .done marker is created only after unzip returns, so an interrupted unzip is redone on
      // the next run rather than reused half-written.
      if (!Files.exists(dir.resolve(".done"))) { unzip(aar, dir, null); Files.createFile(dir.resolve(".done")); }
      // The stamp lives inside classesDir, so if that directory is wiped the jars are extracted
      // again while the unzipped archive under work is reused.
      if (!Files.exists(stamp)) {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
          try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        // classes.jar is extracted first, so a libs jar entry with the same path replaces it;
        // passing the archive name marks these as class jars and supplies the kotlin_module
        // prefix.
        for (Path jar : jars) unzip(jar, classesDir, name);
        Files.createDirectories(stamp.getParent());
        Files.createFile(stamp);
      }
      // Already-processed archives are still returned, so later stages see the full list on every
      // run.
      out.add(dir);
    }
    return out;
  }

  /** classPrefix != null: a class jar (skip signatures/manifest/module-info, rename kotlin_module). */
  static void unzip(Path zip, Path dest, String classPrefix) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (classPrefix != null) {
          // Manifests, signature blocks and module-info.class are per-jar metadata; with many jars
          // flattened into one directory they would overwrite one another, so none is copied.
          if (n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") || n.endsWith("module-info.class")) continue;
          // With prefix lib-1.0, META-INF/core.kotlin_module becomes
          // META-INF/lib-1.0__core.kotlin_module; substring(9) drops the nine characters of
          // "META-INF/".
          if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) n = "META-INF/" + classPrefix + "__" + n.substring(9);
        }
        Path t = dest.resolve(n).normalize();
        // Entries whose normalized path falls outside dest, such as names starting with ../, are
        // skipped instead of written.
        if (!t.startsWith(dest)) continue;
        Files.createDirectories(t.getParent());
        // Files.copy reads the zip stream only to the end of the current entry, so the loop can go
        // on to the next one.
        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void linkResources(List<Path> aars) throws Exception {
    String aapt2 = opt.get("aapt2");
    // Must come before sanitizeTree, whose rewriting checks every android: name against
    // knownAttrs.
    loadKnownAttrs(aapt2);
    Path flat = work.resolve("flat");
    Files.createDirectories(flat);
    List<String> linkArgs = new ArrayList<>();
    Path assets = work.resolve("assets");
    // Assets are rebuilt from scratch on each run, so files dropped from an archive do not linger.
    deleteTree(assets);
    Files.createDirectories(assets);
    for (Path dir : aars) {
      // An archive whose res directory holds no regular files is treated as having no resources.
      boolean hasRes = Files.isDirectory(dir.resolve("res")) && countFiles(dir.resolve("res")) > 0;
      // Assets are merged even from archives without resources; a later archive overwrites an
      // earlier archive's file at the same path.
      if (Files.isDirectory(dir.resolve("assets"))) copyTree(dir.resolve("assets"), assets);
      if (!hasRes) continue;
      Path zip = flat.resolve(dir.getFileName() + ".zip");
      Path renamed = flat.resolve(dir.getFileName() + ".renamed");
      // A compiled zip, once present, is reused, and the sanitized copy is rebuilt only when the
      // zip is missing.
      if (!Files.exists(zip)) {
        Path res = work.resolve("res").resolve(dir.getFileName().toString());
        deleteTree(res);
        // renamedAttrs is emptied around sanitizeTree so that the .renamed file records only this
        // archive's renamed names; the earlier entries are then restored.
        Map<String, String> before = new TreeMap<>(renamedAttrs);
        renamedAttrs.clear();
        sanitizeTree(dir.resolve("res"), res);
        Files.write(renamed, renamedAttrs.keySet());
        renamedAttrs.putAll(before);
        Path tmp = flat.resolve(dir.getFileName() + ".zip.tmp");
        run(aapt2, "compile", "--dir", res.toString(), "-o", tmp.toString());
        Files.move(tmp, zip, StandardCopyOption.REPLACE_EXISTING); // only a complete compile is cached
      }
      // Reading the list back, whether just written or cached from an earlier run, puts each
      // archive's renamed names into renamedAttrs even when its compile was skipped.
      for (String a : Files.readAllLines(renamed)) renamedAttrs.putIfAbsent(a, ANY_FORMAT);
      // Each resource set adds two entries, -R and its zip, which the summary below relies on when
      // it halves the list size.
      linkArgs.add("-R"); linkArgs.add(zip.toString());
    }
    // local stand-ins for styleable entries naming framework attrs newer than API 29
    Path compat = work.resolve("compat-res/values");
    // Regenerated on every run from the collected names; with none collected, the file is an empty
    // resources element.
    deleteTree(compat.getParent());
    Files.createDirectories(compat);
    StringBuilder sb = new StringBuilder("<resources>\n");
    // A renamed fooBar becomes an attr named android_fooBar with ANY_FORMAT, the name that the
    // rewritten styleables refer to.
    for (Map.Entry<String, String> e : renamedAttrs.entrySet())
      sb.append("  <attr name=\"android_").append(e.getKey()).append("\" format=\"").append(e.getValue()).append("\"/>\n");
    Files.writeString(compat.resolve("compat_attrs.xml"), sb.append("</resources>\n"));
    Path compatZip = flat.resolve("zz-compat.zip");
    run(aapt2, "compile", "--dir", compat.getParent().toString(), "-o", compatZip.toString());
    linkArgs.add("-R"); linkArgs.add(compatZip.toString());
    // the app's own resources last: they win
    Path appRes = Paths.get(opt.get("res"));
    if (Files.isDirectory(appRes)) {
      Path appZip = flat.resolve("zzz-app.zip");
      // The app zip is deleted and recompiled on every run, unlike the archive zips.
      Files.deleteIfExists(appZip);
      run(aapt2, "compile", "--dir", appRes.toString(), "-o", appZip.toString());
      linkArgs.add("-R"); linkArgs.add(appZip.toString());
    }
    Path appAssets = appRes.resolveSibling("assets");
    // Copied after all archive assets, so an app asset replaces an archive asset at the same path.
    if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);

    String pkg = opt.get("package");
    Path rOut = Paths.get(opt.get("r-out"));
    // R sources are regenerated from scratch, so classes for packages no longer present are
    // removed.
    deleteTree(rOut);
    Files.createDirectories(rOut);
    Path symbols = work.resolve("R.txt");
    // The framework package is passed with -I so its attributes resolve; the minimum and target
    // SDK default to 24 and 35 when not given.
    List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-o", work.resolve("resources.ap_").toString(),
        "-I", opt.get("framework"), "--manifest", opt.get("manifest"), "--java", rOut.toString(),
        "--custom-package", pkg, "--auto-add-overlay", "--no-version-vectors",
        "--min-sdk-version", opt.getOrDefault("min-sdk", "24"), "--target-sdk-version", opt.getOrDefault("target-sdk", "35"),
        "--output-text-symbols", symbols.toString(), "-A", assets.toString()));
    // the app's own extra R packages (e.g. former library modules now merged into this one) get a full R
    // resource ids that the code holds as numbers keep their values
    if (opt.containsKey("stable-ids")) { cmd.add("--stable-ids"); cmd.add(opt.get("stable-ids")); }
    String own = opt.getOrDefault("extra-packages", "");
    if (!own.isEmpty()) { cmd.add("--extra-packages"); cmd.add(own); }
    // Resource sets go last, in the order built above: archives by name, then compat, then the
    // app.
    cmd.addAll(linkArgs);
    run(cmd.toArray(new String[0]));
    // every AAR package gets an R with just the symbols its R.txt names, values from the final table
    Map<String, String> values = new HashMap<>();
    // Each symbol line has four space-separated fields; "int string title 0x…" gives key "string
    // title" and value "0x…". The limit of 4 keeps a styleable array's braced list whole as the
    // value.
    for (String l : Files.readAllLines(symbols)) {
      String[] t = l.split(" ", 4);
      if (t.length == 4) values.put(t[1] + " " + t[2], t[3]);
    }
    // Packages that already get a full R from the link step start out as done; the done.add test
    // below also stops a second archive with the same package from overwriting the first one's R.
    Set<String> done = new HashSet<>(Arrays.asList(own.split(":")));
    done.add(pkg);
    int missing = 0, libs = 0;
    for (Path dir : aars) {
      String lp = manifestPackage(dir.resolve("AndroidManifest.xml"));
      Path rtxt = dir.resolve("R.txt");
      // Archives without a manifest package, or with an absent or empty R.txt, get no R class.
      if (lp == null || !Files.exists(rtxt) || Files.size(rtxt) == 0 || !done.add(lp)) continue;
      Map<String, StringBuilder> types = new TreeMap<>();
      for (String l : Files.readAllLines(rtxt)) {
        String[] t = l.split(" ", 4);
        if (t.length < 4) continue;
        String v = values.get(t[1] + " " + t[2]);
        // A symbol the archive declares but the final table lacks gets a placeholder, 0 or an
        // empty int array, and is counted in missing.
        if (v == null) { missing++; v = t[0].equals("int[]") ? "{ }" : "0"; }
        // Produces lines such as "public static int title = 0x…;" grouped by resource type; the
        // TreeMap orders the nested classes by type name.
        types.computeIfAbsent(t[1], k -> new StringBuilder())
            .append("    public static ").append(t[0]).append(' ').append(t[2]).append(" = ")
            .append(t[0].equals("int[]") ? "new int[] " + v : v).append(";\n");
      }
      StringBuilder src = new StringBuilder("package " + lp + ";\n\npublic final class R {\n");
      for (Map.Entry<String, StringBuilder> e : types.entrySet())
        src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
      Path f = rOut.resolve(lp.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, src.append("}\n"));
      libs++;
    }
    System.out.println("[aar-prep] linked " + linkArgs.size() / 2 + " resource sets; R for the app"
        + (own.isEmpty() ? "" : " + " + own.split(":").length + " own packages") + " and " + libs
        + " AAR packages (" + missing + " AAR symbols absent from the final table set to 0)");
  }

  static void loadKnownAttrs(String aapt2) throws Exception {
    // Cached under work, so the framework is dumped only when this file is absent.
    Path cache = work.resolve("framework-attrs.txt");
    if (!Files.exists(cache)) {
      // Standard error is merged into the one stream read below, so there is just a single pipe to
      // drain.
      Process p = new ProcessBuilder(aapt2, "dump", "resources", opt.get("framework")).redirectErrorStream(true).start();
      Pattern re = Pattern.compile("resource 0x[0-9a-f]+ attr/(\\S+)");
      StringBuilder sb = new StringBuilder();
      try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
        for (String l; (l = r.readLine()) != null; ) { Matcher m = re.matcher(l); if (m.find()) sb.append(m.group(1)).append('\n'); }
      }
      // A failed exit or a dump with no attr lines aborts before the cache is written, so an empty
      // list is never cached.
      if (p.waitFor() != 0 || sb.length() == 0) throw new IOException("aapt2 dump of framework failed");
      Files.writeString(cache, sb);
    }
    knownAttrs.addAll(Files.readAllLines(cache));
  }

  /**
   * Format given to every substitute android_ attribute, so it accepts references and each plain
   * value kind.
   */
  static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";
  /**
   * Finds an API-level qualifier that ends a qualifier segment; values-v31 yields 31,
   * values-night-v30 yields 30 and drawable-v24 yields 24.
   */
  static final Pattern VERSION_QUAL = Pattern.compile("-v(\\d+)(?=-|$)");
  /**
   * Matches one android:name="value" attribute together with its leading whitespace, so removing a
   * match leaves the tag well formed.
   */
  static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z_][A-Za-z0-9_]*)\\s*=\\s*\"[^\"]*\"");
  /**
   * Matches a style item for an android: attribute, either self-closing or running to the next
   * </item>; DOTALL lets that content span lines.
   */
  static final Pattern ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
  /**
   * Matches only a self-closing attr element naming an android: attribute, with an optional
   * format, as used inside styleables.
   */
  static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*(format=\"[^\"]*\")?\\s*/>");

  /** Copies res/, dropping dirs qualified -v30 and up; fixes XML for the API-29 framework. */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  /**
   * Macros of the archive being sanitized; cleared at the start of each sanitizeTree so they do
   * not carry over between archives.
   */
  static Map<String, String> macros = new HashMap<>();

  static void sanitizeTree(Path src, Path dst) throws IOException {
    // <macro> (aapt2 7+) is unknown to this aapt2: expand the library's macros in place
    macros.clear();
    // First pass: macro definitions from every values* XML file are collected before any file is
    // rewritten, so a reference resolves whichever file defines it.
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))::iterator) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    try (Stream<Path> dirs = Files.list(src)) {
      for (Path d : (Iterable<Path>) dirs.sorted()::iterator) {
        Matcher m = VERSION_QUAL.matcher(d.getFileName().toString());
        // Directories qualified above 29 are dropped whole; unqualified ones and those at 29 or
        // below are copied.
        if (m.find() && Integer.parseInt(m.group(1)) > 29) continue;
        try (Stream<Path> files = Files.list(d)) {
          for (Path f : (Iterable<Path>) files::iterator) {
            // Copies one level deep, keeping each file's name under its qualifier directory in
            // dst.
            Path t = dst.resolve(d.getFileName().toString()).resolve(f.getFileName().toString());
            Files.createDirectories(t.getParent());
            // Only XML is rewritten; other files are copied byte for byte.
            if (f.toString().endsWith(".xml")) Files.writeString(t, fixXml(Files.readString(f)));
            else Files.copy(f, t);
          }
        }
      }
    }
  }

  static String fixXml(String s) {
    // Definitions are removed because this aapt2 does not accept the macro element; their bodies
    // were already captured in macros.
    s = MACRO.matcher(s).replaceAll("");
    // Up to five passes expand macros whose bodies refer to other macros; an unknown name keeps
    // its original reference text.
    for (int i = 0; i < 5 && s.contains("@macro/"); i++)
      s = replace(MACRO_REF, s, m -> macros.getOrDefault(m.group(1), m.group()));
    // Unknown android: attributes are deleted from tags, and known ones are returned unchanged.
    s = replace(ANDROID_ATTR, s, m -> knownAttrs.contains(m.group(1)) ? m.group() : "");
    // Style items that set unknown framework attributes are removed whole.
    s = replace(ITEM, s, m -> knownAttrs.contains(m.group(1)) ? m.group() : "");
    // An unknown android:x in a styleable becomes a local android_x and is recorded so that
    // linkResources declares it; any format given here is dropped in favour of ANY_FORMAT.
    s = replace(STYLEABLE_ATTR, s, m -> {
      if (knownAttrs.contains(m.group(1))) return m.group();
      renamedAttrs.putIfAbsent(m.group(1), ANY_FORMAT);
      return "<attr name=\"android_" + m.group(1) + "\"/>";
    });
    return s;
  }

  /**
   * Applies f to each match and splices in its result, leaving unmatched text as is;
   * quoteReplacement keeps any $ or backslash in the result literal.
   */
  static String replace(Pattern p, String s, java.util.function.Function<Matcher, String> f) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
    return m.appendTail(sb).toString();
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    // Takes the first package="…" in the manifest text by pattern, without parsing the XML.
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static void writeTestConfig() throws IOException {
    Path f = Paths.get(opt.get("test-classes")).resolve("com/android/tools/test_config.properties");
    Files.createDirectories(f.getParent());
    Properties p = new Properties();
    // Paths are made absolute so they hold whatever working directory the tests run in.
    p.setProperty("android_resource_apk", work.resolve("resources.ap_").toAbsolutePath().toString());
    p.setProperty("android_merged_manifest", Paths.get(opt.get("manifest")).toAbsolutePath().toString());
    p.setProperty("android_custom_package", opt.get("package"));
    try (OutputStream o = Files.newOutputStream(f)) { p.store(o, "written by build/AarPrep.java"); }
  }

  static void run(String... cmd) throws Exception {
    // inheritIO sends the tool's output straight to this process's console.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    // A nonzero exit aborts the build; the message shows at most the first 400 characters of the
    // command.
    if (p.waitFor() != 0) throw new IOException("failed (" + p.exitValue() + "): " + String.join(" ", cmd).substring(0, Math.min(400, String.join(" ", cmd).length())));
  }

  /**
   * Counts regular files at any depth, so a tree of empty directories counts as zero.
   */
  static long countFiles(Path d) throws IOException { try (Stream<Path> s = Files.walk(d)) { return s.filter(Files::isRegularFile).count(); } }

  static void copyTree(Path src, Path dst) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        // Files.walk yields a directory before its contents, so parents exist before files are
        // copied in; existing files are replaced.
        Path t = dst.resolve(src.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse order puts a/b before a, so each directory is emptied before it is deleted.
    try (Stream<Path> s = Files.walk(d)) { for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p); }
  }
}
