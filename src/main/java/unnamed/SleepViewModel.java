package unnamed;

import androidx.lifecycle.ViewModel;

/** The sleep page's ViewModel. */
public class SleepViewModel extends ViewModel {
}
