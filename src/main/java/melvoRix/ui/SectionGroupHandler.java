/*
 * Contract for configuring a sectioned group's enablement, selection retention, skins, separators
 * and section titles.
 */
package melvoRix.ui;

public interface SectionGroupHandler {
   void enableGroup(boolean enabled);

   void retainSelectionState(boolean retain);

   void setAlternateSkin(SkinStyle skin);

   void setSectionHeaderSkin(SkinStyle skin);

   void setSeperator(int thickness, int color);

   void addSectionTitle(String title, int section);
}
