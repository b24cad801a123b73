package garneren.com.GouMaiFuWu.Gson;

/** Service list reply; only the screening options of its filter menu are read. */
public class FuWuDetailGson {
    /**
     * The enclosing classes hold no fields. They only give ChilBean its nesting under the reply.
     */
    public static class DataBean {
        public static class ScreenListBean {
            public static class ChilBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
