/*
 * Holds cities grouped by initial letter. The top level carries an int code, a msg and a data
 * record; data holds one ListBean, and ListBean keeps one list of CityBean per letter. A caller
 * walks getData().getList() and then calls the getter for the letter it needs, and any step can be
 * null if that part was never set. The letters are separate fields rather than a map, so the only
 * way to go through them all is to call each getter in turn.
 */
package garneren.com.GongJiang.Gson;

import java.util.List;

/** Reply listing all cities, grouped for the city picker. */
public class AllCityData {
    /**
     * code reads 0 and msg reads null until set.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * DataBean is the only level between the reply and the letter groups, and it holds a
         * single ListBean, not a list.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * There are exactly twenty-two letter fields: A to H, J to N, P to T and W to Z. No
             * fields exist for I, O, U or V, so a city filed under one of those letters has
             * nowhere to go. Adding a letter means adding the field, its getter and its setter by
             * hand.
             */
            private List<CityBean> A;
            private List<CityBean> B;
            private List<CityBean> C;
            private List<CityBean> D;
            private List<CityBean> E;
            private List<CityBean> F;
            private List<CityBean> G;
            private List<CityBean> H;
            private List<CityBean> J;
            private List<CityBean> K;
            private List<CityBean> L;
            private List<CityBean> M;
            private List<CityBean> N;
            private List<CityBean> P;
            private List<CityBean> Q;
            private List<CityBean> R;
            private List<CityBean> S;
            private List<CityBean> T;
            private List<CityBean> W;
            private List<CityBean> X;
            private List<CityBean> Y;
            private List<CityBean> Z;

            /**
             * Each getter returns the stored list itself, not a copy, so changing that list
             * changes this object. A letter with no cities may read as null rather than as an
             * empty list.
             */
            public List<CityBean> getA() {
                return A;
            }

            public void setA(List<CityBean> A) {
                this.A = A;
            }

            public List<CityBean> getB() {
                return B;
            }

            public void setB(List<CityBean> B) {
                this.B = B;
            }

            public List<CityBean> getC() {
                return C;
            }

            public void setC(List<CityBean> C) {
                this.C = C;
            }

            public List<CityBean> getD() {
                return D;
            }

            public void setD(List<CityBean> D) {
                this.D = D;
            }

            public List<CityBean> getE() {
                return E;
            }

            public void setE(List<CityBean> E) {
                this.E = E;
            }

            public List<CityBean> getF() {
                return F;
            }

            public void setF(List<CityBean> F) {
                this.F = F;
            }

            public List<CityBean> getG() {
                return G;
            }

            public void setG(List<CityBean> G) {
                this.G = G;
            }

            public List<CityBean> getH() {
                return H;
            }

            public void setH(List<CityBean> H) {
                this.H = H;
            }

            public List<CityBean> getJ() {
                return J;
            }

            public void setJ(List<CityBean> J) {
                this.J = J;
            }

            public List<CityBean> getK() {
                return K;
            }

            public void setK(List<CityBean> K) {
                this.K = K;
            }

            public List<CityBean> getL() {
                return L;
            }

            public void setL(List<CityBean> L) {
                this.L = L;
            }

            public List<CityBean> getM() {
                return M;
            }

            public void setM(List<CityBean> M) {
                this.M = M;
            }

            public List<CityBean> getN() {
                return N;
            }

            public void setN(List<CityBean> N) {
                this.N = N;
            }

            public List<CityBean> getP() {
                return P;
            }

            public void setP(List<CityBean> P) {
                this.P = P;
            }

            public List<CityBean> getQ() {
                return Q;
            }

            public void setQ(List<CityBean> Q) {
                this.Q = Q;
            }

            public List<CityBean> getR() {
                return R;
            }

            public void setR(List<CityBean> R) {
                this.R = R;
            }

            public List<CityBean> getS() {
                return S;
            }

            public void setS(List<CityBean> S) {
                this.S = S;
            }

            public List<CityBean> getT() {
                return T;
            }

            public void setT(List<CityBean> T) {
                this.T = T;
            }

            public List<CityBean> getW() {
                return W;
            }

            public void setW(List<CityBean> W) {
                this.W = W;
            }

            public List<CityBean> getX() {
                return X;
            }

            public void setX(List<CityBean> X) {
                this.X = X;
            }

            public List<CityBean> getY() {
                return Y;
            }

            public void setY(List<CityBean> Y) {
                this.Y = Y;
            }

            public List<CityBean> getZ() {
                return Z;
            }

            /**
             * Each setter stores the given list reference as it is, so passing null clears that
             * letter.
             */
            public void setZ(List<CityBean> Z) {
                this.Z = Z;
            }

            /**
             * One city, held as four strings: fullname, shortname, a value named first, and
             * city_code.
             */
            public static class CityBean {
                private String fullname;
                private String shortname;
                /**
                 * first is a String, and nothing checks it against the letter list the city sits
                 * in, so a city inside getA() may hold any value here.
                 */
                private String first;
                /**
                 * city_code stays a String, so leading zeros and letters survive. Parse it only
                 * where a number is really needed.
                 */
                private String city_code;

                public String getFullname() {
                    return fullname;
                }

                public void setFullname(String fullname) {
                    this.fullname = fullname;
                }

                public String getShortname() {
                    return shortname;
                }

                public void setShortname(String shortname) {
                    this.shortname = shortname;
                }

                public String getFirst() {
                    return first;
                }

                public void setFirst(String first) {
                    this.first = first;
                }

                public String getCity_code() {
                    return city_code;
                }

                public void setCity_code(String city_code) {
                    this.city_code = city_code;
                }
            }
        }
    }
}
