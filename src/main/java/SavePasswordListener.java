import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SavePasswordListener implements ActionListener{
	// Stores whether the password should be saved when the
	// "Save password" box is toggled

  private LoginFrame owner;

  SavePasswordListener(LoginFrame loginFrame){
    this.owner = loginFrame;
  }

  public final void actionPerformed(ActionEvent event){
    // Mirrors the box's state after the toggle, so both ticking and unticking are stored at once.
    if(owner.savePasswordBox.isSelected()){
    	PrefsStore.setPasswordSaved( true );
    }
    else{
    	PrefsStore.setPasswordSaved( false );
    }

  }
}
