/*
 * Holds an uploaded file's name, content type and bytes in memory, and writes those bytes to a
 * uniquely named file on disk when asked. Either save method records the written file, which
 * getFile and getPathFile then return, so those need a prior save. The upload directory defaults
 * to the JVM temp directory and can be replaced with setUploadDir before a no-argument save.
 */
package id.ac.ui.cs.prices.winvmj.core;

import id.ac.ui.cs.prices.winvmj.core.exceptions.DataNotFoundException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

/**
 * VMJFile - Represents a file with its name, content type and content.
 */
public class VMJFile {

  private String filename;
  private String contentType;
  private byte[] content;
  private File file;
  private Path uploadDir;

  public VMJFile(String filename, String contentType, byte[] content) {
    this.uploadDir = Path.of(System.getProperty("java.io.tmpdir"));
    this.filename = filename;
    this.contentType = contentType;
    this.content = content;
  }

  public String getFilename() {
    return this.filename;
  }

  public String getContentType() {
    return this.contentType;
  }

  public byte[] getContent() {
    return this.content;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setContent(byte[] content) {
    this.content = content;
  }

  /**
   * Null and zero-length content both count as empty, so both save methods refuse them with
   * DataNotFoundException.
   */
  public boolean hasContent() {
    return this.content != null && this.content.length > 0;
  }

  public void setUploadDir(Path uploadDir) {
    this.uploadDir = uploadDir;
  }

  public String getPathFile() {
    return this.file.getAbsolutePath();
  }

  public File getFile() {
    return this.file;
  }

  public String saveFile(String directory) throws IOException {
    if (!this.hasContent()) {
      throw new DataNotFoundException("No content available to save.");
    }
    // A null or empty directory falls back to the no-argument save, which uses uploadDir and also
    // marks the file for deletion on JVM exit.
    if (directory == null || directory.isEmpty()) {
      return this.saveFile();
    }

    // Seperate extension and base file name
    int lastdot = this.filename.lastIndexOf('.');
    // Without a dot the whole name becomes the base and the extension is empty, e.g. "notes" gives
    // base "notes" and extension "".
    if (lastdot < 0) {
      lastdot = this.filename.length();
    }
    // The extension keeps its dot, e.g. "report.pdf" gives base "report" and extension ".pdf".
    String baseFileName = this.filename.substring(0, lastdot);
    String extension = this.filename.substring(lastdot);

    // Save file
    Path filePath = Files.createTempFile(Path.of(directory), baseFileName, extension);
    Files.write(filePath, this.content);
    this.file = filePath.toFile();

    return String.format("%s has been saved in (%s)", this.filename, this.getPathFile());
  }

  public String saveFile() throws IOException {
    if (!this.hasContent()) {
      throw new DataNotFoundException("No content available to save.");
    }

    // Seperate extension and base file name
    int lastdot = this.filename.lastIndexOf('.');
    if (lastdot < 0) {
      lastdot = this.filename.length();
    }
    String baseFileName = this.filename.substring(0, lastdot);
    String extension = this.filename.substring(lastdot);

    // Save file
    Path filePath = Files.createTempFile(this.uploadDir, baseFileName, extension);
    Files.write(filePath, this.content);
    this.file = filePath.toFile();
    // Only files saved through this method are removed when the JVM exits normally.
    this.file.deleteOnExit();

    return String.format("%s has been saved in (%s)", this.filename, this.getPathFile());
  }

  /**
   * Encodes the in-memory bytes, not the saved file, so it works without a prior save.
   */
  public String toBase64() {
    return Base64.getEncoder().encodeToString(this.content);
  }

}
