package base.app.core.widget.menu;

/**
 * One entry of a drop-down menu: its text and icon.
 */
public class MenuItem {

    public String menuMessage;
    public int menuIcon;

    public MenuItem(String menuMessage, int menuIcon) {
        this.menuMessage = menuMessage;
        this.menuIcon = menuIcon;
    }

    public String getMenuMessage() {
        return menuMessage;
    }

    public int getMenuIcon() {
        return menuIcon;
    }
}
