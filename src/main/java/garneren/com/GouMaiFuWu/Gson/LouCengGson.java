/*
 * Describes the home page as a list of floors. Each floor DataBean has a name, an int id and three
 * kinds of content: a list of GoodsBean products, a list of AdsBean adverts and one ArticleBean.
 * Adverts nest a TypeBean and a FileBean, and the article nests a list of FilesBean keys beside
 * its own cover list. The classes only store values, so absent lists and objects read as null and
 * absent int fields as 0.
 */
package garneren.com.GouMaiFuWu.Gson;

import java.util.List;

/** Reply listing the home page floors with their goods, adverts and article. */
public class LouCengGson {
    /**
     * Floors keep the order of the list as given; nothing here sorts or deduplicates them.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private List<GoodsBean> goods;
        private List<AdsBean> ads;
        /**
         * Each floor holds a single article, not a list as with goods and ads.
         */
        private ArticleBean article;
        /**
         * This int id defaults to 0 when not set, which cannot be told apart from a real id of 0.
         */
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<AdsBean> getAds() {
            return ads;
        }

        public void setAds(List<AdsBean> ads) {
            this.ads = ads;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public void setArticle(ArticleBean article) {
            this.article = article;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Every field of a product, including the ids and the price, is a String.
         */
        public static class GoodsBean {
            /**
             * Each product carries its own shop_id and shop_name, so shop data is read per product
             * rather than per floor.
             */
            private String shop_id;
            private String id;
            private String name;
            private String current_price;
            private String unit;
            private String shop_name;
            private String thumb;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }

        public static class AdsBean {
            private String id;
            private String fid;
            /**
             * An advert holds two addresses, this url on the advert itself and another inside its
             * FileBean. The code does not say which one to show, so callers must pick one
             * explicitly.
             */
            private String url;
            /**
             * type is a nested object with an id and a name, not a plain string.
             */
            private TypeBean type;
            private FileBean file;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public TypeBean getType() {
                return type;
            }

            public void setType(TypeBean type) {
                this.type = type;
            }

            public FileBean getFile() {
                return file;
            }

            public void setFile(FileBean file) {
                this.file = file;
            }

            public static class TypeBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class FileBean {
                /**
                 * key and url are stored separately and are never combined here.
                 */
                private String key;
                private String url;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        public static class ArticleBean {
            private String title;
            /**
             * cover is a list of plain strings, while files is a list of FilesBean objects that
             * each hold only a key.
             */
            private List<String> cover;
            private List<FilesBean> files;
            private int id;
            private String author;
            private String avatar_url;
            /**
             * comment_num is a String while collect_status and follow_status are ints, so only the
             * two status values can be tested numerically without parsing.
             */
            private String comment_num;
            /**
             * Both status ints read as 0 when unset.
             */
            private int collect_status;
            private int follow_status;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getCover() {
                return cover;
            }

            public void setCover(List<String> cover) {
                this.cover = cover;
            }

            public List<FilesBean> getFiles() {
                return files;
            }

            public void setFiles(List<FilesBean> files) {
                this.files = files;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getComment_num() {
                return comment_num;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public int getCollect_status() {
                return collect_status;
            }

            public void setCollect_status(int collect_status) {
                this.collect_status = collect_status;
            }

            public int getFollow_status() {
                return follow_status;
            }

            public void setFollow_status(int follow_status) {
                this.follow_status = follow_status;
            }

            /**
             * Wraps one key per file, so the article's files list is a list of these wrappers, not
             * of strings.
             */
            public static class FilesBean {
                private String key;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }
            }
        }
    }
}
