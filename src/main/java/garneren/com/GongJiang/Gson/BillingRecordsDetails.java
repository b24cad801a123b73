/*
 * Holds one billing record reply: data is a single DataBean, not a list. That DataBean carries sn,
 * symbol, a ScenesTypeBean with an int id, and six record slots (dd, ct, bzj, artisan, other,
 * recharge). Each slot is typed as its own empty subclass of RecordBean, so all six share the same
 * eight fields. A RecordBean nests TypeBean, StatusBean and ChannelBean for its type, status and
 * channel. Accessors only read or write a field, so which slots are filled depends wholly on the
 * data given; the others stay null.
 */
package garneren.com.GongJiang.Gson;

/** Reply with the details of one billing record. */
public class BillingRecordsDetails {
    /**
     * A single object rather than a list; null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String sn;
        /**
         * scenes_type holds only an int id, which reads 0 when the object exists but id is unset;
         * the object itself is null when absent.
         */
        private ScenesTypeBean scenes_type;
        /**
         * Each of the six slots has a distinct declared type. Every one of those types extends
         * RecordBean with no members of its own, so code that reads money, status and the rest can
         * take any slot as a RecordBean.
         */
        private DdBean dd;
        private CtBean ct;
        private BzjBean bzj;
        private ArtisanBean artisan;
        private OtherBean other;
        private RechargeBean recharge;
        private String symbol;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public ScenesTypeBean getScenes_type() {
            return scenes_type;
        }

        public void setScenes_type(ScenesTypeBean scenes_type) {
            this.scenes_type = scenes_type;
        }

        public DdBean getDd() {
            return dd;
        }

        public void setDd(DdBean dd) {
            this.dd = dd;
        }

        public CtBean getCt() {
            return ct;
        }

        public void setCt(CtBean ct) {
            this.ct = ct;
        }

        public BzjBean getBzj() {
            return bzj;
        }

        public void setBzj(BzjBean bzj) {
            this.bzj = bzj;
        }

        public ArtisanBean getArtisan() {
            return artisan;
        }

        public void setArtisan(ArtisanBean artisan) {
            this.artisan = artisan;
        }

        public OtherBean getOther() {
            return other;
        }

        public void setOther(OtherBean other) {
            this.other = other;
        }

        public RechargeBean getRecharge() {
            return recharge;
        }

        public void setRecharge(RechargeBean recharge) {
            this.recharge = recharge;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        /**
         * DdBean adds no fields or methods; its whole content comes from RecordBean, as with the
         * five classes after it.
         */
        public static class DdBean extends RecordBean {
        }

        public static class CtBean extends RecordBean {
        }

        public static class BzjBean extends RecordBean {
        }

        public static class ArtisanBean extends RecordBean {
        }

        public static class OtherBean extends RecordBean {
        }

        public static class RechargeBean extends RecordBean {
        }

        public static class ScenesTypeBean {
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * TypeBean, StatusBean and ChannelBean are the nested shapes RecordBean uses; only
         * StatusBean carries an id besides its name.
         */
        public static class TypeBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class StatusBean {
            private String name;
            /**
             * id is an int, so a status with no id reads 0.
             */
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        public static class ChannelBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Shared body of the six record slots. money and the timestamps are Strings, so money
         * needs parsing before arithmetic. type, status and channel are nested objects that stay
         * null when absent, so getStatus().getName() on such a record throws NullPointerException.
         */
        public static class RecordBean {
            private String money;
            private TypeBean type;
            private StatusBean status;
            private ChannelBean channel;
            private String created_at;
            private String updated_at;
            private String note;
            private String goods_name;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public TypeBean getType() {
                return type;
            }

            public void setType(TypeBean type) {
                this.type = type;
            }

            public StatusBean getStatus() {
                return status;
            }

            public void setStatus(StatusBean status) {
                this.status = status;
            }

            public ChannelBean getChannel() {
                return channel;
            }

            public void setChannel(ChannelBean channel) {
                this.channel = channel;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }
        }
    }
}
