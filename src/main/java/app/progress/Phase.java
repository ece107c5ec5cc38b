/*
 * Four study phases; each label equals its constant name and is what toString returns.
 */
package app.progress;

public enum Phase {
    temel("temel"),
    hazirlik("hazirlik"),
    ezber("ezber"),
    hatim("hatim");

    public final String label;

    Phase(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
