/*
 * Static helpers that turn a list into a delimited string and build new string arrays with one
 * element added at the end or the front; the input list and arrays are left as they are.
 */
package garneren.com.Utils;

import android.text.TextUtils;

import java.util.List;

public class DataUtils {

    /**
     * 将集合转字符串
     *
     * @param list
     * @param split 分隔符
     * @return
     */
    public static String lis2String(List<?> list, String split) {
        String warp=split;
        if(TextUtils.isEmpty(split)){
            warp=",";
        }
        // Works on List.toString(): for example [a, b] with split "|" becomes "a, b" and then
        // "a|b". An empty or null split falls back to ",".
        return list.toString().replace("[","").replace("]","").replace(", ",warp);
    }
    
    /**
     * 往数组中添加元素
     * @param data 数组
     * @param value 添加的元素
     * @return
     */
    public static String[] addElementToArray(String[] data,String value){
        String[] data_feature=new String[data.length+1];
        System.arraycopy(data, 0, data_feature, 0, data.length);
        data_feature[data_feature.length-1]=value;
        return data_feature;
    }
    
    /**
     * 往数组头部添加元素
     * @param data 数组
     * @param value 添加的元素
     * @return
     */
    public static String[] addHeaderElementToArray(String[] data,String value){
        String[] data_feature;
        if (data!=null&&data.length>0) {
            data_feature=new String[data.length+1];
            data_feature[0]=value;
            System.arraycopy(data, 0, data_feature, 1, data.length);
        }else{
            // A null or empty input array yields a one-element array holding only value.
            return new String[]{value};
        }
        return data_feature;
    }

}
