package unnamed;

// A content report: where it comes from and how it is written.
public class ContentReport {
    public final ReportSource source;
    public final ReportSerializer serializer;

    public ContentReport(ReportSource source, ReportSerializer serializer) {
        this.source = source;
        this.serializer = serializer;
    }
}
