package garneren.com.CloudRoom.fragment.childfragment;

/** Cloud-decoration home, 推荐 tab (no recommendations are served yet: empty state). */
public class HomeRecommentFragment extends HomeFollowFragment {

    /**
     * Same empty layout as the follow tab. Only the message differs.
     */
    @Override
    protected String getEmptyText() {
        return "暂无推荐内容";
    }
}
