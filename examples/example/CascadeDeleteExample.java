package example;

import javax.swing.JOptionPane;

import hec.dataui.CascadeDeleteOptionPane;

/**
 Caller's side of the cascade-delete confirmation: asks, then prints whether the delete may go on.
 */
public class CascadeDeleteExample {
	public static void main(String[] args) {
		int answer = CascadeDeleteOptionPane.showCascadeDeleteDialog(null, "Delete Location");
		System.out.println(answer == JOptionPane.YES_OPTION ? "Cascade delete confirmed" : "Cascade delete canceled");
	}
}
