import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NotifyToggleListener implements ActionListener{
	// Stores whether the password should be saved when the
	// "Save password" box is toggled

  private LoginFrame owner;

  NotifyToggleListener(LoginFrame notifyFrame){
    this.owner = notifyFrame;
  }

  public final void actionPerformed(ActionEvent event){
    if(owner.savePasswordBox.isSelected()){
    	PrefsStore.setPasswordSaved( Boolean.valueOf(true) );
    }
    else{
    	PrefsStore.setPasswordSaved( Boolean.valueOf(false) );
    }

  }
}
