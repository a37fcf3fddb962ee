/*
 * Builds a note search form with three fields (note number, title, note text). On search, each
 * filled field becomes a case-insensitive prefix LIKE test, and the tests are joined with AND into
 * a WHERE clause. setupSearchPanel lays out the label and field pairs. The search handler sends
 * the clause either to a MainPane parent, with or without the list, or straight to the list's
 * refresh.
 */
package venice.view.notes;

import java.awt.Color;
import java.awt.event.ActionEvent;

import venice.view.MainPane;
import venice.view.SearchForm;
import venice.view.TheList;

public class searchNote extends SearchForm
{
  public searchNote(String title, Object parent){
    super(title,parent);
  }

  public searchNote(String title, Object parent, TheList list){
    super(title, parent,list);
  }

  /**
   * Labels and fields are added in pairs, so each label sits just before the field it names.
   */
  protected void setupSearchPanel( ){
    //Configure searchLabel
    searchLabel.setText("Note Nu");
    searchLabel.setForeground(Color.white);
    searchLabel_1.setText("Title" );
    searchLabel_1.setForeground(Color.white);
    searchLabel_2.setText("Note" );
    searchLabel_2.setForeground(Color.white);

    jPanel1a.add(searchLabel);
    jPanel1a.add(searchField);
    jPanel1a.add(searchLabel_1);
    jPanel1a.add(searchField_1);
    jPanel1a.add(searchLabel_2);
    jPanel1a.add(searchField_2);
  }

  protected void jButtonSearch_actionPerformed(ActionEvent e)
  {
    String sql="";

    // Each filled field becomes a prefix match: the input is upper-cased, gets a trailing %, has
    // each * turned into %, and has single quotes doubled; e.g. ab*c becomes AB%C%.
    if(searchField.getText().length()>0){
      String noteNumberLike = searchField.getText().toUpperCase()+"%";
      noteNumberLike = noteNumberLike.replaceAll("\\*","%");
      noteNumberLike = noteNumberLike.replace("'","''");

      sql +="  UPPER(p.Note_Number) LIKE '"+noteNumberLike+"'";
    }

    if(searchField_1.getText().length()>0){
      String titleLike = searchField_1.getText().toUpperCase()+"%";
      titleLike = titleLike.replaceAll("\\*","%");
      titleLike = titleLike.replace("'","''");

      // AND is added only when an earlier field already produced a test, so the clause never
      // starts with AND.
      if(sql.length()>0)
        sql +=" AND ";
      sql +=" UPPER(p.Title) LIKE '"+titleLike+"'";
    }

    if(searchField_2.getText().length()>0){
      String noteLike = searchField_2.getText().toUpperCase()+"%";
      noteLike = noteLike.replaceAll("\\*","%");
      noteLike = noteLike.replace("'","''");

      if(sql.length()>0)
        sql +=" AND ";

      sql +=" UPPER(p.Note_) LIKE '"+noteLike+"'";

    }

    // A parent whose class name contains Pane after its first character is cast to MainPane;
    // otherwise only a non-null list is refreshed.
    if(parent !=null && parent.getClass().getName().indexOf("Pane")>0) {
      if(list == null)
        ((MainPane)parent).runTheSearch(" WHERE " +sql);
      else
        ((MainPane)parent).runTheSearch(" WHERE " +sql,list);
    }
    else
      if(list!=null) {
        list.refreshTheList(" WHERE " +sql);
      }
  }
}
