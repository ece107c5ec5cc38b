/*
 * Logout event with a type string and Boolean flag; the empty constructor sets type "cikisyapildi"
 * and leaves flag null.
 */
package app.progress;

public final class LogoutEvent {
    public String type;
    public Boolean flag;

    public LogoutEvent(String logoutType, Boolean forceExit) {
        this.type = logoutType;
        this.flag = forceExit;
    }

    public LogoutEvent() {
        this.type = "cikisyapildi";
    }
}
