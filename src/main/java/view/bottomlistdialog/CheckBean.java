package view.bottomlistdialog;

/**
 * One choice of a BottomListDialog: the text shown and the object it stands for.
 */
public class CheckBean {

    public String name;
    public Object tag;

    public CheckBean(String name, Object tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public Object getTag() {
        return tag;
    }
}
