package id.ac.ui.cs.prices.winvmj.core.exceptions;

/**
 * DataNotFoundException - Thrown when the data an operation needs is missing.
 */
public class DataNotFoundException extends RuntimeException {

  /**
   * Unchecked, so callers of saveFile need not declare it.
   */
  public DataNotFoundException(String message) {
    super(message);
  }

}
