package co.valmera.app.data.model.gradingSetting;

public class GradingSetting {
}
