/*
 * Holds five screen measurements as plain strings: status bar height, title bar height, width,
 * height and pixel density. The getters and setters do no parsing or unit conversion, and toString
 * lists the values in a fixed bracketed order.
 */
package garneren.com.CloudRoom.bean;

public class Screen {
    private String statusBarHeight;     //状态栏高度
    private String titleBarHeight;      //标题栏高度
    private String screenWidth;         //屏幕宽度
    private String screenHeight;        //屏幕高度
    private String PPI;                 //像素密度

    /**
     * Leaves every field null until a setter is called; toString then prints null for each value.
     */
    public Screen(){
        super();
    }

    /**
     * Arguments are taken in the same order that toString prints them; width comes before height
     * here, while the getters declare height first.
     */
    public Screen(String statusBarHeight, String titleBarHeight, String screenWidth, String screenHeight, String PPI) {
        super();
        this.statusBarHeight = statusBarHeight;
        this.titleBarHeight = titleBarHeight;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.PPI = PPI;
    }

    // set和get方法
    public String getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(String statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public String getTitleBarHeight() {
        return titleBarHeight;
    }

    public void setTitleBarHeight(String titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getPPI() {
        return PPI;
    }

    public void setPPI(String PPI) {
        this.PPI = PPI;
    }

    //toString
    @Override
    public String toString() {
        // Example: new Screen("24", "48", "1080", "1920", "440") gives [statusBarHeight=24,
        // titleBarHeight=48, screenWidth=1080, screenHeight=1920, PPI=440].
        return "["
                + "statusBarHeight=" + statusBarHeight
                + ", titleBarHeight=" + titleBarHeight
                + ", screenWidth=" + screenWidth
                + ", screenHeight=" + screenHeight
                + ", PPI=" + PPI
                + "]";
    }
}
