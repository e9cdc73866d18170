/*
 * Row data for one state in the list: display name, a fixed second label, a status, and a progress
 * point that the adapter shows plus one.
 */
package app.list;

public class StateItem
{
    public String name;
    public final String address;
    public int status;
    public int progress;

    public StateItem(String name, String address, int last_test_progress_point, int test_progress_status, int allowed_mistake)
    {
        this.name = name;
        this.address = address;
        this.status = test_progress_status;
        this.progress = last_test_progress_point;
    }
}
