/*
 * Shows the web page given in the "url" extra, with JavaScript and DOM storage enabled. The title
 * comes from the "title" extra, or from the page's own title when that extra is absent. SSL errors
 * cancel the load, and download links are handed to openUrl.
 */
package com.brisarel.appstream;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.WebBinding;
import com.brisarel.appstream.utils.TitleBarHelper;

public class WebActivity extends BaseActivity {

    private WebBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(getActivity(), getIntent().getStringExtra("title"));
        loadUrl(getIntent().getStringExtra("url"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrl(String url) {
        // For a null or empty URL nothing is configured or loaded, so the view stays blank.
        if (url != null && !"".equals(url)) {
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setDomStorageEnabled(true);
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load rather than proceeding.
                    handler.cancel();
                }
            });
            binding.webView.setDownloadListener(new WebDownloadListener());
            binding.webView.loadUrl(url);
            // The page title is used only when the intent carried no "title" extra, so an explicit
            // title is never overwritten.
            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // 未指定标题时使用网页标题
                    if (getIntent().getStringExtra("title") == null) {
                        TitleBarHelper.setTitleBar(getActivity(), title);
                    }
                }
            });
        }
    }

    private class WebDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Only the URL is passed on; the user agent, content disposition, MIME type and length
            // are dropped.
            openUrl(url);
        }
    }
}
