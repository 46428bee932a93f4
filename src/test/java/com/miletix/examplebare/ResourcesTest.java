/*
 * Runs aapt over the manifest and resources and checks every id in the compiled R class against
 * the symbols it lists; also checks that BuildConfig's debug flag matches its build type.
 */
package com.miletix.examplebare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;

public class ResourcesTest {
  @Test
  public void everyIdOfRResolvesToItsResource() throws Exception {
    // The text-symbols option writes R.txt into target, which is read below.
    Process aapt = new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml",
        "-S", "src/main/res", "-J", "target", "--output-text-symbols", "target").inheritIO().start();
    // A nonzero exit fails here, before R.txt is read.
    assertEquals(0, aapt.waitFor());
    List<String> symbols = Files.readAllLines(Paths.get("target/R.txt"));
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Rebuilds each entry in R.txt's own format, padding the id to eight hex digits.
        String line = String.format("int %s %s 0x%08x", type.getSimpleName(), field.getName(), field.getInt(null));
        assertTrue(line, symbols.contains(line));
      }
    }
  }

  @Test
  public void debugFollowsBuildType() {
    // DEBUG must be true only when BUILD_TYPE is exactly "debug".
    assertEquals(BuildConfig.BUILD_TYPE.equals("debug"), BuildConfig.DEBUG);
  }
}
