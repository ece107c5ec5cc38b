// Stand-in for Android-PickerView's ArrayWheelAdapter (not served here): the texts a WheelView shows.
package wheel;

import java.util.List;

public class WheelAdapter {
    private final List<String> items;

    public WheelAdapter(List<String> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    /** "" past either end. */
    public String getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }
}
