package release.build;

public final class R {

    private R() {}
}
