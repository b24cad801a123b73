package garneren.com.CloudRoom.fragment.childfragment;

/** Cloud-decoration home, one room tab (客厅, 卧室 ...; no room pictures are served yet: empty state). */
public class HomeRoomItemFragment extends HomeFollowFragment {

    /**
     * One class serves every room tab, so all rooms show the same message.
     */
    @Override
    protected String getEmptyText() {
        return "暂无案例";
    }
}
