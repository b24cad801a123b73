/*
 * Declares an empty public class with no fields or methods.
 */
package garneren.com.util;

public class GaoDe {
}
