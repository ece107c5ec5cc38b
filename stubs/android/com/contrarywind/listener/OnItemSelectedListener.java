// Stand-in for the contrarywind WheelView library (not served here): told the index a wheel
// settled on after the user turned it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
