package garneren.com.GongJiang.Gson;

/** Common base of the reply beans SearchCategoryBean and RedRecordBean; its subclasses declare the fields. */
public class ResultBean {
}
