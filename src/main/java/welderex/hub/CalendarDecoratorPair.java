/*
 * Immutable pair that ties a DayProvider to a decorator of type
 * com.prolificinteractive.materialcalendarview.d, both held as public fields.
 */
package welderex.hub;

public final class CalendarDecoratorPair {
    public final DayProvider dayProvider;
    public final com.prolificinteractive.materialcalendarview.d decorator;

    public CalendarDecoratorPair(DayProvider dayProvider, com.prolificinteractive.materialcalendarview.d decorator) {
        this.dayProvider = dayProvider;
        this.decorator = decorator;
    }
}
