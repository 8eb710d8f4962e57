package unnamed;

/** One row of a key's function list: the name, its function code and whether it is the current one. */
public class FunctionItem {
    private String function;
    private int funcId;
    private boolean selected;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public int getFuncId() {
        return funcId;
    }

    public void setFuncId(int funcId) {
        this.funcId = funcId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
