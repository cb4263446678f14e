import id.ac.ui.cs.prices.winvmj.core.VMJFile;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * SaveFile - Wraps a file in a VMJFile, prints its Base64 and saves it.
 */
public class SaveFile {

  public static void main(String[] args) throws Exception {
    // The first argument is required; the second, an optional target directory, may be left out.
    Path path = Path.of(args[0]);
    VMJFile file = new VMJFile(path.getFileName().toString(), Files.probeContentType(path),
        Files.readAllBytes(path));
    System.out.println(file.toBase64());
    // No second argument passes null, so saveFile uses its upload directory instead.
    System.out.println(file.saveFile(args.length > 1 ? args[1] : null));
  }

}
