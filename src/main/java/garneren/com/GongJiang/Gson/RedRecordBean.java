/*
 * Subclass of ResultBean that adds no fields or methods of its own.
 */
package garneren.com.GongJiang.Gson;

public class RedRecordBean extends ResultBean{
}
