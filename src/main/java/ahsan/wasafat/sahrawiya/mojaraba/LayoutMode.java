package ahsan.wasafat.sahrawiya.mojaraba;

// How ActivityLifecycleHelper lays things out around a screen's content; NONE adds nothing.
public enum LayoutMode {
  NONE
}
