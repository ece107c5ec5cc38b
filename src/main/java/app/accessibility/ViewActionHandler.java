/*
 * Declares a single perform(View, ViewAction) callback, with an abstract ViewAction base and seven
 * empty final subclasses that carry no fields and differ only by type.
 */
package app.accessibility;

import android.view.View;

public interface ViewActionHandler {

    boolean perform(View view, ViewAction action);

    abstract class ViewAction {
    }

    final class TapAction extends ViewAction {
    }

    final class LongPressAction extends ViewAction {
    }

    final class DragAction extends ViewAction {
    }

    final class SwipeAction extends ViewAction {
    }

    final class ScrollAction extends ViewAction {
    }

    final class FocusAction extends ViewAction {
    }

    final class ClickAction extends ViewAction {
    }
}
