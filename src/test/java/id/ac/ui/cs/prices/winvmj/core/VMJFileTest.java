/*
 * Checks VMJFile saving and Base64 encoding, each test in a fresh temporary directory. A save goes
 * into the given directory, or into the upload directory when none is given, and its message holds
 * the absolute path. Missing or empty content raises DataNotFoundException.
 */
package id.ac.ui.cs.prices.winvmj.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import id.ac.ui.cs.prices.winvmj.core.exceptions.DataNotFoundException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * VMJFileTest - Tests of saving a VMJFile and of its Base64 form.
 */
public class VMJFileTest {

  /**
   * JUnit makes and deletes this folder around each test, so file counts start at zero.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private final byte[] bytes = {1, 2, 3};

  @Test
  public void saveFileWritesIntoDirectory() throws IOException {
    String dir = this.folder.getRoot().getPath();
    VMJFile file = new VMJFile("report.pdf", "application/pdf", this.bytes);
    String message = file.saveFile(dir);
    File saved = file.getFile();
    assertEquals(this.folder.getRoot(), saved.getParentFile());
    // Only prefix and extension are checked, so the saved name may gain text between them.
    assertTrue(saved.getName().startsWith("report") && saved.getName().endsWith(".pdf"));
    assertArrayEquals(this.bytes, Files.readAllBytes(saved.toPath()));
    assertEquals("report.pdf has been saved in (" + saved.getAbsolutePath() + ")", message);

    // A name without a dot still saves, keeping the whole name as its prefix.
    VMJFile noDot = new VMJFile("README", "text/plain", this.bytes);
    noDot.saveFile(dir);
    assertTrue(noDot.getFile().getName().startsWith("README"));
    assertArrayEquals(this.bytes, Files.readAllBytes(noDot.getFile().toPath()));
  }

  @Test
  public void saveFileFallsBackToUploadDir() throws IOException {
    VMJFile file = new VMJFile("a.txt", "text/plain", this.bytes);
    file.setUploadDir(this.folder.getRoot().toPath());
    file.saveFile();
    file.saveFile(null);
    file.saveFile("");
    file.setFilename("README");
    file.saveFile();
    // Three saves of a.txt plus README give four files, so no save overwrites an earlier one.
    assertEquals(4, this.folder.getRoot().list().length);
  }

  @Test
  public void saveFileRefusesNoContent() {
    String dir = this.folder.getRoot().getPath();
    // Null and zero-length content both count as no data.
    for (byte[] content : new byte[][] {null, {}}) {
      VMJFile file = new VMJFile("a.txt", "text/plain", content);
      assertThrows(DataNotFoundException.class, () -> file.saveFile());
      assertThrows(DataNotFoundException.class, () -> file.saveFile(dir));
    }
  }

  @Test
  public void toBase64EncodesContent() {
    // Five bytes encode to eight characters, one of them padding.
    assertEquals("aGVsbG8=", new VMJFile("a.txt", "text/plain", "hello".getBytes()).toBase64());
  }

}
