package com.velverix.app.views.updateprofile;

/**
 * Screen operations shared by the profile set-up (UpdateProfileFragment) and the profile editor
 * (EditProfileFragment); their view models drive them through these calls.
 */
public interface UpdateProfileView {
    void showToast(String message);

    void showProgress();

    void hideProgress();

    void openCountrySelection();

    /** Opens the city picker for the given country. */
    void openCitySelection(String countryId);

    void loadCountryFlag(String flag);

    /** Opens the gallery to pick a new profile photo. */
    void openGallery();

    /** Opens the gallery to pick a new cover photo. */
    void openCoverPhotoPicker();

    /** Leaves the screen without saving. */
    void navigateToHome();

    /** Leaves the screen once the profile was saved. */
    void onProfileUpdated();
}
