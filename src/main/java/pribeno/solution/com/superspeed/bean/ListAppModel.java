package pribeno.solution.com.superspeed.bean;

import java.util.ArrayList;

// The app list kept in the preferences as JSON under this class's name
public class ListAppModel {
    /**
     * Not initialized here, so it is null until assigned.
     */
    public ArrayList<FileApkModel> list;
}
