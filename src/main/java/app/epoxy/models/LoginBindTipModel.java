package app.epoxy.models;

/** Builder side of LoginBindTipItemBindingModel (the Epoxy processor generates it). */
public interface LoginBindTipModel {
  LoginBindTipModel setTip(String tip);

  LoginBindTipModel setBindTipKey();
}
