/*
 * Turns the AAR archives copied under target/aar into loose classes and aapt output that the rest
 * of the build can use. main calls unpackAll twice: first for the main AARs, with a
 * resource-folder list and a package set to fill, then for the test AARs with nulls, so only their
 * classes are copied. unpackAll uses unzip both for each AAR and for every jar inside it. The
 * collected folders and packages then shape a single aapt command, whose exit code decides whether
 * the build goes on. Existing output files are overwritten, not deleted first.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources): Maven puts no AAR on a class path,
 * so this unpacks the AARs that the dependency plugin copied to target/aar/{main,test}, expands their
 * classes as loose classes into target/classes or target/test-classes, and runs Debian's aapt once
 * over the app's resources and the main AARs' resources to make the R classes and resources.ap_.
 * Arguments: the project's base folder, and the framework-res.apk that aapt links against.
 */
public class AarPrep {

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        String frameworkRes = args[1];
        Path target = base.resolve("target");
        List<String> resDirs = new ArrayList<>();
        // A TreeSet keeps the names sorted and unique, so two AARs that declare the same package
        // give one entry and the joined value is the same on every run.
        Set<String> packages = new TreeSet<>();
        unpackAll(target.resolve("aar/main"), target.resolve("classes"), target.resolve("aar/unpacked"), resDirs, packages);
        // Passing null for both collectors makes unpackAll stop after copying classes, so test
        // AARs never add resource folders or packages to the aapt call.
        unpackAll(target.resolve("aar/test"), target.resolve("test-classes"), target.resolve("aar/unpacked-test"), null, null);

        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        Files.createDirectories(target.resolve("aapt"));
        // -f overwrites earlier outputs, -m writes R.java into package folders under the -J
        // directory, and --auto-add-overlay lets later -S folders add resources the first one
        // lacks. The app's own res is the first -S, so aapt's left-to-right precedence lets it win
        // a name clash with any AAR.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes,
                "-J", gen.toString(),
                "-F", target.resolve("aapt/resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // resDirs is in sorted AAR file-name order, so the -S order is the same from run to run.
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // For each listed package aapt writes another R class with the same ids, so code from the
        // AARs can refer to its own R; the flag is left out when no AAR qualified.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // inheritIO sends aapt's output to the build log, and waitFor blocks until aapt exits; any
        // non-zero code becomes an exception that stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            throw new IllegalStateException("aapt failed with exit code " + rc);
        }
    }

    /**
     * A missing aarDir is not an error: nothing is copied, and the collectors are left as they
     * are.
     */
    private static void unpackAll(Path aarDir, Path classesOut, Path unpackRoot, List<String> resDirs,
                                  Set<String> packages) throws IOException {
        if (!Files.isDirectory(aarDir)) {
            return;
        }
        Files.createDirectories(classesOut);
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) {
            for (Path aar : ds) {
                aars.add(aar);
            }
        }
        // DirectoryStream order is unspecified, and later jars overwrite classes at the same path,
        // so sorting makes the winner and the resDirs order repeatable.
        Collections.sort(aars);
        for (Path aar : aars) {
            // Only a trailing .aar is removed, so foo-1.0.aar unpacks to unpackRoot/foo-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = unpackRoot.resolve(name);
            // The whole AAR is kept, with no prefix skipped, because res, R.txt and the manifest
            // are read from this folder below.
            unzip(aar, out, null);
            Path classesJar = out.resolve("classes.jar");
            if (Files.exists(classesJar)) {
                // Jar manifests and signature files are skipped so they are not mixed into the
                // shared classes folder.
                unzip(classesJar, classesOut, "META-INF/");
            }
            Path libs = out.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path jar : ds) {
                        unzip(jar, classesOut, "META-INF/");
                    }
                }
            }
            // A null resDirs marks the test pass; the res and package steps below are for main
            // AARs only.
            if (resDirs == null) {
                continue;
            }
            Path res = out.resolve("res");
            if (Files.isDirectory(res)) {
                resDirs.add(res.toString());
            }
            Path rTxt = out.resolve("R.txt");
            // Only an AAR with a non-empty R.txt adds its package. Its AndroidManifest.xml is then
            // read, and readAllBytes throws if that file is absent.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                String manifest = new String(Files.readAllBytes(out.resolve("AndroidManifest.xml")), "UTF-8");
                // The first package attribute is taken, with spaces allowed around the equals
                // sign: package = "a.b" yields a.b. If there is no match, nothing is added.
                Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(manifest);
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
    }

    /**
     * With a null skipPrefix every entry is extracted.
     */
    private static void unzip(Path zip, Path out, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)) {
                    continue;
                }
                // Entry names are resolved and normalized under out, and any that land outside it,
                // such as ../x, are skipped.
                Path dest = out.resolve(e.getName()).normalize();
                if (!dest.startsWith(out)) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    // Parent folders are made here because an archive need not hold directory
                    // entries.
                    Files.createDirectories(dest.getParent());
                    // Files.copy reads only the current entry from the ZipInputStream, up to that
                    // entry's end.
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
