import java.awt.Checkbox;

/**
 * A checkbox that knows its row and column in the checkbox matrix of the InputDialog.
 */
class FieldCheckbox extends Checkbox {

	private int row, col;

	public FieldCheckbox(boolean state, int row, int col) {
		// No label; the row and column identify the box.
		super(null, state);
		this.row = row;
		this.col = col;
	}

	public int getRow() { return row; }

	public int getCol() { return col; }
}
