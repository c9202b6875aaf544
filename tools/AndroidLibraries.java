import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven before compiling: turns the AARs that Maven copied into target/aars and
 * target/test-aars into something javac, kotlinc and Robolectric can use.
 * <ul>
 * <li>AARs still built on the old support library are converted to AndroidX with Jetifier (AndroidX
 * ones are left as they are);</li>
 * <li>each AAR is unpacked, and its classes.jar goes into target/classes (test AARs into
 * target/test-classes);</li>
 * <li>Debian's aapt links the app's res/ with every library's res/ against the framework, writes
 * the libraries' R classes and the resource package, and the app keeps its own R.java;</li>
 * <li>com/android/tools/test_config.properties tells Robolectric where the manifest and resources
 * are.</li>
 * </ul>
 * Usage: java -cp jetifier AndroidLibraries.java projectDir appPackage frameworkRes
 */
public class AndroidLibraries {
    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]).toAbsolutePath();
        String appPackage = args[1];
        Path target = project.resolve("target");
        Path unpacked = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String[] kind : new String[][]{{"aars", "classes"}, {"test-aars", "test-classes"}}) {
            Path dir = target.resolve(kind[0]);
            if (!Files.isDirectory(dir)) continue;
            List<Path> aars = new ArrayList<>();
            try (var files = Files.list(dir)) {
                files.filter(f -> f.toString().endsWith(".aar")).forEach(aars::add);
            }
            Collections.sort(aars);
            for (Path aar : aars) {
                Path out = unpacked.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                unzip(aar, out);
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                if (!pkg.startsWith("androidx.") && usesSupportLibrary(out.resolve("classes.jar"))) {
                    Path converted = target.resolve("jetified").resolve(aar.getFileName());
                    jetify(aar, converted);
                    deleteTree(out);
                    unzip(converted, out);
                }
                Path classes = out.resolve("classes.jar");
                if (Files.exists(classes)) unzip(classes, target.resolve(kind[1]));
                if (Files.isDirectory(out.resolve("res"))) {
                    resDirs.add(out.resolve("res"));
                    if (!packages.contains(pkg)) packages.add(pkg);
                }
            }
        }
        link(project, target, appPackage, resDirs, packages, args[2]);
    }

    static boolean usesSupportLibrary(Path classesJar) throws IOException {
        if (!Files.exists(classesJar)) return false;
        // Class files are stored compressed, so their constant pools are searched entry by entry.
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(classesJar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) return true;
            }
        }
        return false;
    }

    static void jetify(Path from, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(from.toFile(), to.toFile())), false, false);
    }

    static void link(Path project, Path target, String appPackage, List<Path> resDirs, List<String> packages,
                     String frameworkRes) throws IOException, InterruptedException {
        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        Path generated = target.resolve("generated-sources/r");
        deleteTree(generated);
        Files.createDirectories(generated);
        Path apk = target.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-J", generated.toString(), "-F", apk.toString(),
                "-S", project.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        packages.remove(appPackage);
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The app's own R.java is in src/main/java, with the values that res/values/public.xml pins.
        deleteTree(generated.resolve(appPackage.replace('.', '/')));
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var walk = Files.walk(dir)) {
            walk.sorted(Collections.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }
}
