/** Stand-in for JPush (not served): the answer to setting the push alias and tags. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
