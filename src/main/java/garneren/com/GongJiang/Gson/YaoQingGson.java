/*
 * Empty class with no fields or methods, so it holds nothing.
 */
package garneren.com.GongJiang.Gson;

public class YaoQingGson {
}
